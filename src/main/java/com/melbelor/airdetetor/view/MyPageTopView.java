/*
 * Shows the header of the user page: one of two sections chosen by login state, an experience bar,
 * an avatar and a nickname. Taps on the logged-in section and on the login button go to a single
 * TopInforOnClickListener, which may be unset. Once inflated, the view starts in logged-out mode.
 * The owner then calls setViewMode, setExp and setInfors to update it, and setInfors picks the
 * avatar source from the UserInfor fields.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.info.UserInfor;

import java.io.File;

public class MyPageTopView extends LinearLayout implements View.OnTouchListener {
    TopInforOnClickListener topInforOnClickListener;
    View root;
    ExpView expView;
    SimpleDraweeView circleImageView;
    /**
     * 昵称
     */
    TextView tv_username;
    /**
     * 设备昵称
     */
    TextView tv_devicenickname;
    Button bt_login_login;
    View layoutLogin;
    View layoutLogout;

    public MyPageTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        root = LayoutInflater.from(context).inflate(R.layout.mypage_top, this,
                true);

        tv_username = (TextView) root.findViewById(R.id.tv_username);
        tv_devicenickname = (TextView) root.findViewById(R.id.tv_devicenickname);
        layoutLogin = root.findViewById(R.id.layout_login_login);
        layoutLogout = root.findViewById(R.id.layout_logout);
        bt_login_login = (Button) root.findViewById(R.id.bt_login_login);
        expView = (ExpView) root.findViewById(R.id.expview);
        circleImageView = (SimpleDraweeView) root.findViewById(R.id.circleImageView);
        // The listener is null-checked at click time, so one set after construction still gets the
        // taps, and with none set the taps are ignored.
        layoutLogin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topInforOnClickListener != null) {
                    topInforOnClickListener.inforOnClick();
                }
            }
        });

        bt_login_login.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topInforOnClickListener != null) {
                    topInforOnClickListener.loginOnClick();
                }
            }
        });

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Runs after the XML children are added, so the header shows the logged-out section until
        // setViewMode(true) is called.
        setViewMode(false);
    }

    /**
     * true shows layoutLogin and hides layoutLogout, and false does the reverse, so exactly one of
     * the two is visible after each call.
     */
    public void setViewMode(boolean isLogin) {
        if (isLogin) {
            layoutLogout.setVisibility(View.GONE);
            layoutLogin.setVisibility(View.VISIBLE);
        } else {
            layoutLogout.setVisibility(View.VISIBLE);
            layoutLogin.setVisibility(View.GONE);
        }
    }

    /**
     * For the one view id checked, the login button turns yellow on press and goes back to
     * rgb(247, 204, 30) on release. Returning false leaves the event unconsumed, so click handling
     * still runs.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.d("my", "topview onTouch");
        switch (v.getId()) {
            case 2131558470:
                // 设置按钮点击后的背景
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    bt_login_login.setBackgroundColor(Color.YELLOW);
                }
                // 设置按下抬起后的背景
                else if (event.getAction() == MotionEvent.ACTION_UP) {
                    bt_login_login.setBackgroundColor(Color.rgb(247, 204, 30));

                }
                break;

            default:
                break;
        }
        return false;
    }

    /**
     * 设置经验
     *
     * @param exp 经验值
     */
    public void setExp(int exp) {
        expView.setExp(exp);
    }

    public void setOnMyVlickListener(TopInforOnClickListener onMyVlickListener) {
        this.topInforOnClickListener = onMyVlickListener;
    }

    /**
     * Does nothing for a null UserInfor or one without a gender. The avatar comes first from a
     * local file path. Next comes big_image, when it is set and doesn't contain "default".
     * Otherwise a built-in picture is chosen by gender, and only "M" gets the male one. For
     * example, big_image containing "default" with gender "F" gives the female picture.
     */
    public void setInfors(UserInfor infors) {
        Log.d("myPageTopView", "refrush the user infor to show in mypageFragment");
        if (infors != null && infors.gender != null) {
            if (infors.localImage_path != null) {
                Log.i("Topview", "load image from local file");
                File file = new File(infors.localImage_path);
                circleImageView.setImageURI(Uri.fromFile(file));
            } else if (infors.big_image != null && !infors.big_image.contains("default") || infors.gender == null) {
                circleImageView.setImageURI(Uri.parse(infors.big_image));
                Log.i("Mytopview", "user bigimage=:" + infors.big_image);
            } else if (infors.gender.equals("M")) {
                circleImageView.setImageResource(R.drawable.photo_default_man);
            } else {
                circleImageView.setImageResource(R.drawable.photo_default_woman);
            }
            Log.i("Mytopview", "user nick name :" + infors.getNick_name());
            tv_username.setText(infors.getNickname());
        }
    }


    /**
     * Callbacks for the two tappable parts: inforOnClick for the logged-in section and
     * loginOnClick for the login button.
     */
    public interface TopInforOnClickListener {
        void inforOnClick();

        void loginOnClick();
    }

}
