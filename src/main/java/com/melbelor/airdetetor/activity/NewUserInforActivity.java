/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender and city. onCreate binds
 * the views to listener objects that each receive this activity, fills the nickname from the
 * online user record and the city from the app's located city, and lets the offline record's city
 * override it. It then registers profile and logout callbacks on the UserInforManager singleton
 * and draws the offline record through refreshViews. To change the avatar, chooseAvatar points
 * imageUri at a new file, then camera or gallery results come back through onActivityResult, pass
 * through the system crop screen (request 104) into that same file, and are shown. Gender edits go
 * to the online record, and saveUserInfor writes a record first to shared preferences and then
 * through the manager's HTTP save.
 */
package com.melbelor.airdetetor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.UserInfor;
import com.melbelor.airdetetor.utils.CommonUtils;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.utils.SharedPreferencesTool;
import com.melbelor.airdetetor.utils.UserInforManager;
import com.melbelor.airdetetor.view.SlideSwitch2;
import com.melbelor.airdetetor.view.TopLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 用户基本信息界面，包括头像，昵称，性别，城市
 *
 */
@SuppressLint("HandlerLeak")
public class NewUserInforActivity extends Activity {

    /**
     * Directory path under the external storage root; it only seeds imageUri below, and
     * chooseAvatar replaces that value.
     */
    static String avatarDir = Environment.getExternalStorageDirectory().getPath() + "/3papaimg";
    MyAPP app;
    UserInforManager userInforManager;
    Button saveButton;
    ImageView genderMaleIcon;
    SimpleDraweeView avatarView;//头像
    TextView nicknameView;     //昵称
    TextView genderView;       //性别
    EditText nicknameInput;    //昵称输入
    EditText cityInput;        //城市输入框
    String nickname;    //昵称字符串
    AlertDialog dialog; //提示信息弹框
    ImageView maleButton;
    ImageView femaleButton;
    SlideSwitch2 genderSwitch; // 用户信息界面切换性别按钮
    File imageFile; // 更换头像文件
    TopLayout topLayout;

    /**
     * Passed as outputX/outputY to both crop intents, so a cropped avatar is requested at 256 by
     * 256 pixels.
     */
    private final int outputWidth = 256;        //裁剪后的头像宽
    private final int outputHeight = 256;       //裁剪后的头像高

    String tag = "UserInforActivity";

    private final int requestLocalPick = 1;
    private final int requestPickKitKat = 2;
    private final int requestCamera = 3;
    private final int requestCrop = 4;
    /**
     * refreshViews posts empty message 0 here when the offline record has a non-empty local image
     * path.
     */
    Handler handler = new UserInforHandler(this);

    /**
     * Shared by pickFromGallery, takePhoto, cropImage and onActivityResult; every step writes or
     * reads this one location, so chooseAvatar must run first to aim it at a fresh file.
     */
    Uri imageUri = Uri.parse(avatarDir);


    /**
     * 设置用户信息和退出登录的回调
     */
    private void bindCallbacks() {
        userInforManager = UserInforManager.getInstance(); //得到用户信息的实例
        userInforManager.setExtraUserInforCallback(new UserInforExtraCallback(this));
        userInforManager.setUserLogoutCallback(new UserInforLogoutCallback(this));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_infor);
        PushAgent.getInstance(MyAPP.getInstance().getApplicationContext()).onAppStart();
        maleButton = (ImageView) findViewById(R.id.iv_male);
        femaleButton = (ImageView) findViewById(R.id.iv_female);
        nicknameView = (TextView) findViewById(R.id.tv_nickname);
        genderView = (TextView) findViewById(R.id.tv_gender);
        genderMaleIcon = (ImageView) findViewById(R.id.iv_gender_male);
        avatarView = (SimpleDraweeView) this.findViewById(R.id.sdv_avatar);
        saveButton = (Button) this.findViewById(R.id.btn_save);
        app = (MyAPP) this.getApplication();
        femaleButton.setOnClickListener(new UserInforNoOpClickListener(this));


        maleButton.setOnClickListener(new UserInforClickListener(this));
        userInforManager = UserInforManager.getInstance();
        nicknameInput = (EditText) findViewById(R.id.et_nick);
        nicknameInput.setText(userInforManager.getOnLineUserInfor().getNick_name());
        // Puts the cursor after the last character; getNick_name() must be non-null here, or
        // length() throws.
        nicknameInput.setSelection(userInforManager.getOnLineUserInfor().getNick_name().length());
        nicknameInput.setOnFocusChangeListener(new UserInforFocusListener(this));

        topLayout = (TopLayout) findViewById(R.id.top_title_layout);
        topLayout.setTopLayoutListener(new NewUserInfoTopLayoutListener(this));

        cityInput = (EditText) findViewById(R.id.et_city);

        // City precedence: the app's located city, else the placeholder text, and then a non-null
        // offline city wins over both; refreshViews applies that same override again.
        if (app.getCity() != null) {
            cityInput.setText(app.getCity());
        } else {
            cityInput.setText("我的城市");
        }
        if (userInforManager.getOffLineUserInfor().getCity() != null) {
            cityInput.setText(userInforManager.getOffLineUserInfor().getCity());
        }
        genderSwitch = (SlideSwitch2) findViewById(R.id.ssw_gender_switch);
        // Starts in the true (male) state; refreshViews then sets it from the stored gender.
        genderSwitch.setState(true);
        genderSwitch.setSlideListener(new NewUserInfoSlideListener(this));

        saveButton.setOnClickListener(new NewUserInfoLogoutListener(this));

        bindCallbacks();
        refreshViews();
        initData();
    }

    private void initData() {

    }


    /**
     * 刷新界面
     */
    private void refreshViews() {
        // The file path comes from MyAPP's userInfo, while the null check reads the manager's
        // offline record; both must hold a path for the file to be loaded.
        if (userInforManager.getOffLineUserInfor().getLocalImage_path() != null) {
            File file = new File(MyAPP.getInstance().userInfo.localImage_path);
            avatarView.setImageURI(Uri.fromFile(file));
        }

        // Without a local file, the avatar is chosen as: a big image containing "default" gives
        // the gender's drawable, any other big image is loaded as a URI, and no big image gives
        // the female drawable. Example: big image "x/default.png" with gender "F" shows the female
        // icon.
        if (MyAPP.getInstance().userInfo.localImage_path == null) {

            if (userInforManager.getOffLineUserInfor().getBig_image() != null) {
                //如果用户大头像为默认头像 男或女
                if (userInforManager.getOffLineUserInfor().getBig_image().contains("default")) {
                    // getGender() must be non-null here and at the switch below, since equals is
                    // called on it.
                    if (userInforManager.getOffLineUserInfor().getGender().equals("M")) {
                        avatarView.setImageResource(R.drawable.icon_avatar_male);
                    } else {
                        avatarView.setImageResource(R.drawable.icon_avatar_female);
                    }
                } else { //如果用户大头像不为默认头像
                    avatarView.setImageURI(Uri.parse(userInforManager.getOffLineUserInfor().getBig_image()));
                }
            } else {
                avatarView.setImageResource(R.drawable.icon_avatar_female);
            }
        }
        // Only "M" turns the switch on; any other value, including "", turns it off.
        if (userInforManager.getOffLineUserInfor().getGender().equals("M")) {  //M 为男
            genderSwitch.setState(true);
        } else {
            genderSwitch.setState(false);
        }
        nicknameView.setText(userInforManager.getOffLineUserInfor().getNickname());
        if (userInforManager.getOffLineUserInfor().getCity() != null) {
            cityInput.setText(userInforManager.getOffLineUserInfor().getCity());
        }
        if (userInforManager.getOffLineUserInfor().getLocalImage_path() != null && !userInforManager.getOffLineUserInfor().getLocalImage_path().equals("")) {
            handler.sendEmptyMessage(0);
        }
    }


    /**
     * 同步昵称
     */
    final void syncNickname() {
        // Copies the text as typed, untrimmed and possibly empty, into both the field and the
        // label.
        nickname = nicknameInput.getText().toString();
        nicknameView.setText(nickname);
    }

    /**
     * 设置用户性别
     *
     * @param gender
     */
    void setGender2(boolean gender) {
        // true gives "男" and "M", false gives "女" and "F"; only the label and the online record
        // change, and nothing is saved until saveUserInfor is called.
        if (gender) {  //M 为男
            genderView.setText("男");
            userInforManager.getOnLineUserInfor().setGender("M");
        } else {
            genderView.setText("女");
            userInforManager.getOnLineUserInfor().setGender("F");
        }
    }

    /**
     * 保存用户信息
     *
     * @param userInfo
     */
    public void saveUserInfor(UserInfor userInfo, File imgFile) {
        // Stores the record locally before the HTTP save, which also receives the avatar file (for
        // example imageFile from chooseAvatar).
        SharedPreferencesTool.getInstance().putUser(userInfo, this);
        userInforManager.saveHttpUserInfor(userInfo, imgFile);

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 用户退出登陆
     */
    final void logout() {
        // Clears the stored auto-login value for the app user's username by writing an empty
        // string, then asks the manager to log out the online record; its outcome goes to the
        // logout callback set in bindCallbacks.
        SharedPreferencesTool.getInstance().setAutoLogin(MyAPP.getInstance().userInfo.username, "", this);
        userInforManager.userLogout(userInforManager.getOnLineUserInfor());
    }

    /**
     * 显示提示信息弹框
     */
    void showMessage(String message) {
        // Each call builds a new dialog and overwrites the field, so dismissDialog closes only the
        // latest one; calling dismissDialog before any showMessage leaves dialog null.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * 关闭提示信息弹框
     */

    final void dismissDialog() {
        dialog.dismiss();
    }

    /**
     * 退出界面
     *
     * @param view
     */
    @SuppressWarnings("unused")
    public void backPressed(View view) {
        this.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(tag); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tag);
        MobclickAgent.onPause(this);
    }

    /**
     * 设置用户头像
     */
    public void chooseAvatar() {

        // Without external storage, no file is created and imageUri keeps its previous value.
        if (!CommonUtils.isExitsSdcard()) {
            Toast.makeText(this, "SD卡不存在，不能更改头像", Toast.LENGTH_SHORT).show();
            return;
        }
        // A millisecond timestamp name gives each avatar change its own JPEG in the storage root.
        imageFile = new File(Environment.getExternalStorageDirectory(),
                System.currentTimeMillis() + ".jpg");
        if (imageFile == null && !imageFile.exists()) {
            imageFile.getParentFile().mkdirs();
        }
        imageUri = Uri.fromFile(imageFile);

        // The position of each label is the index the dialog's click listener receives.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(new String[]{"选择拍照", "选择本地相册"}, new UserInforDialogClickListener(this));
        builder.show();
    }

    /**
     * 从相册选择照片
     */
    public void pickFromGallery() {
        // Below API 19, the picker crops straight into imageUri and returns 101; from 19 on,
        // ACTION_PICK returns a content URI under 102, which onActivityResult decodes, saves and
        // sends to crop.
        if (Build.VERSION.SDK_INT < 19) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
            intent.setType("image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", outputWidth);
            intent.putExtra("outputY", outputHeight);
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);  //将切片的图片保存到指定的Uri
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true);
            startActivityForResult(intent, 101);
        } else {
            Intent intent1 = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent1, 102);
        }
    }

    /**
     * 打开相机
     */
    public void takePhoto() {
        // The camera writes the full photo to imageUri and returns 103, which is then cropped in
        // place.
        startActivityForResult(new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE).putExtra(
                MediaStore.EXTRA_OUTPUT,
                imageUri), 103);
    }

    /**
     * 结果返回，回调函数
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; cancelled or failed results are ignored, and the new file may
        // stay empty.
        if (resultCode == -1) {
            switch (requestCode) {
                // 从相册选择
                case 101:
                    HttpAaynClient.HttpLogInfor("back form local verson <19");
                    avatarView.setImageURI(imageUri);
                    break;
                case 102:
                    HttpAaynClient.HttpLogInfor("back form local verson 19");
                    if (data != null) {
                        // Decodes the picked image at full size; null when the stream cannot be
                        // opened or the data is not an image.
                        Bitmap bitmap = decodeUri(data.getData());
                        if (bitmap != null) {
                            saveBitmap(bitmap, imageFile);
                            // imageUri points at the imageFile just written, so the crop reads
                            // that file and overwrites it.
                            cropImage(imageUri, outputWidth, outputHeight, 104);
                        }
                    }
                    break;
                // 照相获取
                case 103:
                    HttpAaynClient.HttpLogInfor("back form camera");
                    cropImage(imageUri, outputWidth, outputHeight, 104);
                    break;

                case 104:
                    HttpAaynClient.HttpLogInfor("back form cut");
                    // Last step of every path except 101, which shows its already-cropped file
                    // directly.
                    avatarView.setImageURI(imageUri);
                    break;
            }
        }
    }

    /**
     * 从Uri中解析图片
     *
     * @param uri
     * @return
     */
    private Bitmap decodeUri(Uri uri) {
        InputStream in = null;
        try {
            in = this.getContentResolver().openInputStream(uri);
            Bitmap decodeBitmap = BitmapFactory.decodeStream(in);
            return decodeBitmap;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void cropImage(Uri uri, int outputWidth, int outputHeight, int outputform) {
        // Requests a 1:1 crop at the given size, written as JPEG to the field imageUri rather than
        // to the uri argument; the two are the same in all callers. The result returns with the
        // code passed as outputform.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputWidth);
        intent.putExtra("outputY", outputHeight);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, outputform);
    }

    /**
     * 保存带入的bitmap到本地
     *
     * @param bm
     * @return
     */
    public File saveBitmap(Bitmap bm, File picName) {
        FileOutputStream out = null;
        try {


            // Overwrites the file with quality-100 JPEG data and flushes only when compress
            // succeeds; errors are printed and swallowed, and picName is returned whether or not
            // the write worked.
            out = new FileOutputStream(picName);
            if (bm.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                out.flush();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return picName;
    }

    @Override
    public boolean isDestroyed() {
        // Clears all pending handler messages whenever the destroyed state is queried, then
        // returns the platform's answer.
        handler.removeCallbacksAndMessages(null);
        return super.isDestroyed();
    }


}
