/*
 * Lets the user set a new password for the phone number passed in the launching intent. onCreate
 * wires the views, the top bar listener, the submit click listener and two text watchers, all of
 * them helper objects built with this activity. validatePasswords checks the two fields locally,
 * and requestPasswordReset sends the confirmation text to the server with the result going to
 * ResetPasswordResultHandler. Analytics page tracking follows onResume and onPause.
 */
package com.melbelor.airdetetor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.net.HttpHandler;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.view.TopLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class ResetPasswordActivity extends Activity {


    EditText passwordEdit;
    EditText confirmPasswordEdit;
    Button submitButton;
    String phone;
    TopLayout topLayout;

    private final String tag = "ResetPasswordActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.resetpassword_activity);
        PushAgent.getInstance(MyAPP.getInstance().getApplicationContext()).onAppStart();
        passwordEdit = ((EditText) findViewById(R.id.reset_password_new));
        confirmPasswordEdit = ((EditText) findViewById(R.id.reset_password_confirm));
        submitButton = (Button) findViewById(R.id.reset_password_btn);

        Intent intent = getIntent();
        // getStringExtra returns null when the intent carries no "phone" extra, and that null is
        // then sent as is by requestPasswordReset.
        phone = intent.getStringExtra("phone");

        topLayout = (TopLayout) findViewById(R.id.resetpassword_topLayout);
        topLayout.setTopLayoutListener(new ResetPasswordTopLayoutListener(this));

        // Submit handling happens in ResetPasswordClickListener; requestPasswordReset does not
        // call validatePasswords itself.
        submitButton.setOnClickListener(new ResetPasswordClickListener(this));

        bindTextWatchers();

    }

    final void requestPasswordReset() {
        // Sends the confirmation field; it matches the new-password field only after
        // validatePasswords has returned true.
        HttpAaynClient.resetPassword(phone, getConfirmPasswordText(), new ResetPasswordResultHandler(this));
    }

    public boolean checkNetwork() {
        if (!HttpHandler.isNetworkConnected(getApplicationContext())) {
            Toast.makeText(ResetPasswordActivity.this, "请检查网络状态！", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    private void bindTextWatchers() {

        passwordEdit.addTextChangedListener(new NewPasswordTextWatcher(this));
        // Each field gets its own watcher object, both built with this activity so they can call
        // back into it.
        confirmPasswordEdit.addTextChangedListener(new ConfirmPasswordTextWatcher(this));
    }

    /**
     * Restores white on both rows that validatePasswords paints red.
     */
    final void resetFieldBackgrounds() {
        ((RelativeLayout) findViewById(R.id.reset_password_new_rl)).setBackgroundResource(android.R.color.white);
        ((RelativeLayout) findViewById(R.id.reset_password_confirm_rl)).setBackgroundResource(android.R.color.white);
    }



    final String getConfirmPasswordText() {
        return confirmPasswordEdit.getText().toString();
    }
    /**
     * Checks in order: new password non-empty, new password 6 to 12 characters, confirmation
     * non-empty, confirmation 6 to 12 characters, then equality; the first failure shows a toast,
     * paints a row red and returns false.
     */
    final boolean validatePasswords() {
        // Writes a fixed marker line through HttpLogInfor each time validation runs.
        HttpAaynClient.HttpLogInfor("passwordCheck!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        // Despite its name, this holds the new-password row, used for both checks on the first
        // field.
        RelativeLayout verificationCodeLayout = (RelativeLayout) findViewById(R.id.reset_password_new_rl);
        String password_regist_new = passwordEdit.getText().toString();
        String password_regist_confirm = confirmPasswordEdit.getText().toString();
        if (password_regist_new == null ||
                password_regist_new.equals("")) {
            Toast.makeText(this, "密码不能为空!", Toast.LENGTH_SHORT).show();
            verificationCodeLayout.setBackgroundResource(R.drawable.ic_text_bg_red);
            return false;
        }else if(password_regist_new.length() < 6 ||
                password_regist_new.length() > 12){
            Toast.makeText(this, "密码在6-12位之间哦!", Toast.LENGTH_SHORT).show();
            verificationCodeLayout.setBackgroundResource(R.drawable.ic_text_bg_red);
            return false;
        }
        RelativeLayout passwordLayout = (RelativeLayout) findViewById(R.id.reset_password_confirm_rl);
        if (password_regist_confirm == null ||
                password_regist_confirm.equals("")) {
            Toast.makeText(this, "密码不能为空!", Toast.LENGTH_SHORT).show();
            passwordLayout.setBackgroundResource(R.drawable.ic_text_bg_red);
            return false;
        }else if(password_regist_confirm.length() < 6 ||
                password_regist_confirm.length() > 12){
            Toast.makeText(this, "密码在6-12位之间哦!", Toast.LENGTH_SHORT).show();
            passwordLayout.setBackgroundResource(R.drawable.ic_text_bg_red);
            return false;
        } else if (!password_regist_new.equals(password_regist_confirm)) {
            Toast.makeText(this, "两次密码不一致哦!", Toast.LENGTH_SHORT).show();
            passwordLayout.setBackgroundResource(R.drawable.ic_text_bg_red);
            return false;
        }
        // On success neither row is turned back to white here.
        return true;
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
}
