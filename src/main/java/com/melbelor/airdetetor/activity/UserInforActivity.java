/*
 * Shows and edits the signed-in user's profile held in the shared MyAPP.userInfo, which covers
 * avatar, nickname, gender and city, and offers a logout button. onCreate binds the views and
 * listeners, then refreshInfo fills them from userInfo. A new avatar starts in
 * showImageSourceDialog, which chooses a temp file and imageUri. takePhoto or pickFromGallery then
 * starts, and onActivityResult chains request codes 101 to 104 so the image ends up cropped into
 * imageUri and shown. Edits go straight into userInfo; updateUserInfo and uploadImage send them on
 * through HttpAaynClient.
 */
package com.melbelor.airdetetor.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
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
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.UserInfor;
import com.melbelor.airdetetor.utils.CommonUtils;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.utils.SharedPreferencesTool;
import com.melbelor.airdetetor.view.SlideSwitch2;
import com.melbelor.airdetetor.view.TopLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class UserInforActivity extends Activity {
	/**
	 * Receives the reply to resetUserExtensions in updateUserInfo; one is created per activity
	 * instance.
	 */
	BaseJsonHttpResponseHandler resultHandler = new UserInfoSaveResponseHandler(this);
	TopLayout topLayout;
	/**
	 * Square crop size in pixels, 256 by 256, sent as outputX and outputY in both crop paths.
	 */
	private final int outputWidth = 256, outputHeight = 256;
	/**
	 * Target file for camera, gallery copy and crop; null until showImageSourceDialog runs, so
	 * uploadImage and the 102 result need that step first.
	 */
	File tempImageFile;
	/**
	 * Starts as the imageDir folder and is replaced by the temp file's URI in
	 * showImageSourceDialog; the camera and crop intents write their output here.
	 */
	Uri imageUri = Uri.parse(imageDir);
	String nickname;
	ImageView backButton, avatarButton;
	EditText nicknameEdit, cityEdit;
	Button submitButton;
	SimpleDraweeView avatarView;
	ImageView accountIcon;
	TextView nicknameText, genderText;
	SlideSwitch2 genderSwitch;
	MyAPP app;
	AlertDialog dialog;
	String pageName = "UserInforActivity"; // 统计页面名
	private final int msgOne = 1, msgTwo = 2, msgThree = 3, msgFour = 4;
	/**
	 * Receives message 0 from refreshInfo and message 2 from logout; pending messages are dropped
	 * in isDestroyed.
	 */
	Handler handler = new UserInfoHandler(this);
	BroadcastReceiver receiver = new UserInfoLogoutReceiver(this);
	/**
	 * Static, so it is already set when the instance field imageUri parses it.
	 */
	static String imageDir=Environment.getExternalStorageDirectory().getPath()+"/3papaimg";
	public static ArrayList<String> imageList = new ArrayList<String>();
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info);
		// 初始化UM消息推送
		PushAgent.getInstance(
				MyAPP.getInstance().getApplicationContext()).onAppStart();
		backButton = (ImageView) findViewById(R.id.userinfo_back);
		avatarButton = (ImageView) findViewById(R.id.user_avatar_button);
		nicknameText = (TextView) findViewById(R.id.user_nickname_text);
		genderText = (TextView) findViewById(R.id.user_gender_text);
		accountIcon = (ImageView) findViewById(R.id.user_account_icon);
		avatarView = (SimpleDraweeView) findViewById(R.id.User_portrail_image);
		submitButton = (Button) findViewById(R.id.usr_infor_submit);
		app = (MyAPP) getApplication();

		// 配置按钮响应
		UserInfoButtonClickListener avatarClickListener = new UserInfoButtonClickListener(
				this);
		avatarButton.setOnClickListener(avatarClickListener);

		UserInfoBackClickListener backClickListener = new UserInfoBackClickListener(
				this);
		backButton.setOnClickListener(backClickListener);

		nicknameEdit = (EditText) findViewById(R.id.user_nickname_edit);
		nicknameEdit.setText(app.userInfo.nickname);
		// Puts the cursor after the last character; nickname must not be null here.
		nicknameEdit.setSelection(app.userInfo.nickname.length());

		UserInfoFocusChangeListener nicknameFocusChangeListener = new UserInfoFocusChangeListener(
				this);
		nicknameEdit.setOnFocusChangeListener(nicknameFocusChangeListener);

		UserInfoTopLayoutListener topLayoutListener = new UserInfoTopLayoutListener(
				this);

		topLayout = (TopLayout) findViewById(R.id.user_infor_title);
		topLayout.setTopLayoutListener(topLayoutListener);

		cityEdit = (EditText) findViewById(R.id.user_city_edit);
		// City precedence: userInfo.city wins, else app.getCity(), else the placeholder text.
		if (app.getCity() != null) {
			cityEdit.setText(app.getCity());
		} else {
			cityEdit.setText("我的城市");
		}
		if (app.userInfo.city != null) {
			cityEdit.setText(app.userInfo.city);
		}
		genderSwitch = (SlideSwitch2) findViewById(R.id.slide_gender);
		// 初始化
		genderSwitch.setState(true);

		UserInfoSlideListener mSlideListener = new UserInfoSlideListener(this);
		genderSwitch.setSlideListener(mSlideListener);
		// 退出登录按钮响应
		submitButton.setOnClickListener(new UserInfoLogoutClickListener(this));

		// refreshInfo overrides the default gender state set above and the city again, so it must
		// run after all views are bound.
		refreshInfo();// 刷新用户信息
		initUi();
	}

	private void initUi() {

	}

	private void refreshInfo() {
		// 用户头像
		if (MyAPP.getInstance().userInfo.localImage_path != null) {
			File file=new File(MyAPP.getInstance().userInfo.localImage_path);
			avatarView.setImageURI(Uri.fromFile(file));
		} else {
			if (MyAPP.getInstance().userInfo.big_image != null) {
				if(MyAPP.getInstance().userInfo.big_image.contains("default")){
					if (app.userInfo.gender.equals("M")) {
						avatarView.setImageResource(R.drawable.face_male);
					} else {
						avatarView.setImageResource(R.drawable.face_female);
					}
				}else{
					avatarView.setImageURI(Uri
							.parse(app.userInfo.big_image));
				}
				
			} else {
				avatarView.setImageResource(R.drawable.face_female);
			}
		}

		// 性别
		if (app.userInfo.gender.equals("M")) {
			genderSwitch.setState(true);
		} else {
			genderSwitch.setState(false);
		}
		// 昵称
		nicknameText.setText(app.userInfo.nickname);

		if (app.userInfo.city != null) {
			cityEdit.setText(app.userInfo.city);
		}

		// Only a non-empty local image path posts message 0 to the handler.
		if (app.userInfo.localImage_path != null
				&& !(app.userInfo.localImage_path).equals("")) {
			handler.sendEmptyMessage(0);
		}
	}

	/**
	 * 同步昵称
	 */
	final void syncNickname() {
		// Copies the edit box text into the nickname field and the display label; userInfo itself
		// is left unchanged.
		nickname = nicknameEdit.getText().toString();
		nicknameText.setText(nickname);
	}

	/**
	 * 设置性别显示
	 * 
	 * @param gender
	 *            true:男;false:女
	 */
	void setGender(boolean gender) {
		// Changes only the label and the shared userInfo.gender; nothing is sent until
		// updateUserInfo.
		if (gender) {
			genderText.setText("男");
			app.userInfo.gender = "M";
		} else {
			genderText.setText("女");
			app.userInfo.gender = "F";
		}
	}

	/**
	 * 上传头像
	 * 
	 * @throws FileNotFoundException
	 */
	final void uploadImage(String path) throws FileNotFoundException {
		// Records the image as the user's local avatar only if the file exists, then uploads it
		// with path passed through unchanged.
		if (tempImageFile.exists()) {
			MyAPP.getInstance().userInfo.localImage_path = tempImageFile.getPath();
		}
		HttpAaynClient.upLoadImage(tempImageFile, path);
	}

	public void updateUserInfo(UserInfor info) {
		HttpAaynClient.resetUserExtensions(info, resultHandler);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	final void logout() {
		// Passes an empty string for this username to the auto-login preference, then posts
		// message 2 (msgTwo) to the handler.
		SharedPreferencesTool.getInstance().setAutoLogin(
				MyAPP.getInstance().userInfo.username, "",
				UserInforActivity.this);
		handler.sendEmptyMessage(2);
	}

	final void showMessageDialog(String message) {
		AlertDialog.Builder building = new AlertDialog.Builder(this);
		building.setMessage(message);
		// Kept in the field so dismissDialog can close it; only the latest dialog is held, and
		// dismissDialog before any show would throw.
		dialog = building.create();
		dialog.show();
	}

	final void dismissDialog() {
		dialog.dismiss();
	}

	public void backPressed(View view) {
		onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName); // 保证 onPageEnd 在 onPause 之前调用
		MobclickAgent.onPause(this);
	}

	public void showImageSourceDialog() {

		// Without external storage there is no place for the temp image, so the flow stops before
		// a file or URI is chosen.
		if (!CommonUtils.isExitsSdcard()) {
			Toast.makeText(this, "SD卡不存在，不能更改头像", Toast.LENGTH_SHORT)
					.show();
			return;
		}

		// The name is the current time in milliseconds plus .jpg in the storage root, so each
		// attempt gets a fresh file.
		tempImageFile =  new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
		if (tempImageFile == null && !tempImageFile.exists()) {
			tempImageFile.getParentFile().mkdirs();
		}
		// The camera and crop paths write to this URI, which must point at tempImageFile.
		imageUri = Uri.fromFile(tempImageFile);
		
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		// Item 0 is the camera and item 1 the album; the choice goes to
		// UserInfoDialogClickListener.
		dialog.setItems(new String[] { "选择拍照", "选择本地相册" }, new UserInfoDialogClickListener(this));
		dialog.show();
	}

	/**
	 * 相册
	 * 
	 */
	public void pickFromGallery() {
		// Below API 19 the picker is asked to crop in the same step and write the 256x256 JPEG to
		// imageUri (result 101). From 19 on, a plain pick returns a content URI that
		// onActivityResult copies and crops (result 102).
		if (Build.VERSION.SDK_INT < 19) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
			intent.setType("image/*");// 相片类型
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", outputWidth);
			intent.putExtra("outputY", outputHeight);
			intent.putExtra("scale", true);
			// With return-data false the picker writes to EXTRA_OUTPUT instead of putting the
			// bitmap in the result intent.
			intent.putExtra("return-data", false);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			intent.putExtra("outputFormat",
					Bitmap.CompressFormat.JPEG.toString());
			intent.putExtra("noFaceDetection", true); // no face detection
			startActivityForResult(intent, 101);
		} else {
			Intent intent;
			intent = new Intent(
					Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(intent, 102);
		}
	}

	public void takePhoto() {

		// The camera writes the full photo to imageUri, and request 103 then crops that same file.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(
				MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(intent, 103);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored, leaving the avatar as it was.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 101:
				HttpAaynClient.HttpLogInfor("back form local verson <19");
				avatarView.setImageURI(imageUri);
				break;
			case 102:
				HttpAaynClient.HttpLogInfor("back form local verson 19");
				if (data != null) {
					// The picked image may not be a plain file, so it is decoded and rewritten as
					// a JPEG into tempImageFile, the file behind imageUri, before cropping.
					Bitmap bitmap = decodeBitmap(data.getData());
					if (bitmap != null) {
						saveBitmap(bitmap, tempImageFile);
						// The crop reads and writes imageUri, so its output replaces the copied
						// image; its result arrives as 104.
						cropImage(imageUri, outputWidth, outputHeight, 104);
					}
				}
				break;
			case 103:
				HttpAaynClient.HttpLogInfor("back form camera");
				cropImage(imageUri, outputWidth, outputHeight, 104);
				break;
			case 104:
				
				HttpAaynClient.HttpLogInfor("back form cut");
				// Only displays the cropped image; nothing is uploaded here.
				avatarView.setImageURI(imageUri);

				break;
			default:
				break;
			}

		}

	}

	/**
	 * Returns null if the URI cannot be opened or the data does not decode as an image; the stream
	 * is closed in either case.
	 */
	private Bitmap decodeBitmap(Uri uri) {
		Bitmap bitmap = null;
		InputStream inputStream = null;

		try {
			inputStream = getContentResolver().openInputStream(uri);
			bitmap = BitmapFactory.decodeStream(inputStream);

		} catch (FileNotFoundException e) {
			e.printStackTrace();

		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return bitmap;
	}

	/**
	 * Input comes from uri, but output always goes to the imageUri field, whatever is passed in.
	 */
	private void cropImage(Uri uri, int width, int height, int requestCode) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", width);
		intent.putExtra("outputY", height);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);

		startActivityForResult(intent, requestCode);

	}

	/**
	 * Writes a quality-100 JPEG and returns the same file whether or not the write succeeded;
	 * errors are only printed.
	 */
	public File saveBitmap(Bitmap bitmap, File file) {

		FileOutputStream outputStream = null;
		try {
			outputStream = new FileOutputStream(file);
			if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
				outputStream.flush();
				outputStream.close();
			}

		} catch (FileNotFoundException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return file;

	}

	

	@Override
	public boolean isDestroyed() {
		// Clears every pending handler message each time the destroyed state is queried.
		handler.removeCallbacksAndMessages(null);
		return super.isDestroyed();
	}

}
