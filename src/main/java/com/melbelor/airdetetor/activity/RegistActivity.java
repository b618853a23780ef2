/*
 * Runs the sign-up screen: it checks the phone number, asks the server whether that phone is
 * already registered, and drives a countdown on the code button, then verifies the SMS code and
 * submits the registration. onClick is the entry point for both buttons, and each path runs
 * checkNetwork first and then local validation before any request goes out. Server replies arrive
 * in the Regist*Handler callback objects, which are built with this activity so they can reach its
 * package-visible methods and fields. The countdown field, the message-code constants and handler
 * are state that the activity and those helpers share.
 */
package com.melbelor.airdetetor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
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

public class RegistActivity extends Activity implements View.OnClickListener {

    /**
     * Starting value of the code-button countdown; checkPhoneAndSendCode starts tick messages only
     * while this still equals 60.
     */
    int countdown = 60;
    Button getCodeButton;
    Button registerButton;
    EditText phoneEdit;
    EditText codeEdit;
    EditText nicknameEdit;
    EditText passwordEdit;
    TopLayout topLayout;
    /**
     * Passed unchanged as the third argument of checkSMS; as a String field it is null until
     * something assigns it.
     */
    String smsId;
    Intent launchIntent;
    final String tag = "RegistActivity";



    /**
     * Field initialisers run before onCreate, so this task and the handler below hold the activity
     * from construction onwards.
     */
    Runnable countdownTask = new RegistCountdownRunnable(this);

    /**
     * Message codes for handler; a negative value is the failure case of the step with the same
     * positive number, e.g. 3 and -3 for the phone check.
     */
    private final int msgCountdownTick = 1;
    private final int msgSmsSent = 2;
    private final int msgPhoneChecked = 3;
    private final int msgPhoneCheckFailed = -3;
    private final int msgRegisterSuccess = 4;
    private final int msgRegisterFailed = -4;
    private final int msgCodeVerified = 5;
    private final int msgCodeVerifyFailed = -5;
    private final int msgRegisterStep = 6;

    Handler handler = new RegistHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_regist);
        PushAgent.getInstance(MyAPP.getInstance().getApplicationContext()).onAppStart();
        launchIntent = getIntent();
        initViews();

        bindTextWatchers();


        // The nickname field ends up with two listeners, NicknameTextWatcher and
        // NicknameChangeWatcher, and both receive every edit.
        bindNicknameWatcher();
    }

    private void bindTextWatchers() {
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
        codeEdit.addTextChangedListener(new CodeTextWatcher(this));
        nicknameEdit.addTextChangedListener(new NicknameTextWatcher(this));
        passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
    }

    /**
     * Turns the phone, nickname and code rows back to white after validation has painted them red;
     * the password row has no layout of its own here.
     */
    final void resetFieldBackgrounds() {
        ((RelativeLayout) findViewById(R.id.phone_rl)).setBackgroundResource(android.R.color.white);
        ((RelativeLayout) findViewById(R.id.nickname_rl)).setBackgroundResource(android.R.color.white);
        ((RelativeLayout) findViewById(R.id.verification_code_rl)).setBackgroundResource(android.R.color.white);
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

    private void initViews() {
        topLayout = (TopLayout) findViewById(R.id.regist_topLayout);
        topLayout.setTopLayoutListener(new RegistTopLayoutListener(this));

        phoneEdit = (EditText) findViewById(R.id.regist_phone_edittext);
        codeEdit = (EditText) findViewById(R.id.regist_code_edittext);
        getCodeButton = (Button) findViewById(R.id.regist_getcode_btn);
        getCodeButton.setOnClickListener(this);

        nicknameEdit = (EditText) findViewById(R.id.nickname_et);
        passwordEdit = (EditText) findViewById(R.id.regist_password_edittext);

        registerButton = (Button) findViewById(R.id.regist_btn);
        registerButton.setOnClickListener(this);

    }

    private void verifySmsCode() {
        // Both buttons become unclickable before the request, so a second tap cannot start a
        // parallel verification or code request; nothing in this method turns them back on.
        getCodeButton.setClickable(false);
        registerButton.setClickable(false);
        HttpAaynClient.checkSMS(getPhoneText(), getCodeText(), smsId, new RegistVerifyHandler(this));
    }

    private String getCodeText() {

        return codeEdit.getText().toString();
    }

    /**
     * Does no checking itself; the inputs are validated only in onClick, before verifySmsCode.
     */
    final void submitRegistration() {
        HttpAaynClient.register(getPhoneText(), getPasswordText(), getNicknameText(), new RegistSubmitHandler(this));
    }

    /**
     * Returns false and shows a toast when there is no connection, so callers can stop before
     * touching the inputs.
     */
    public boolean checkNetwork() {
        if (!HttpHandler.isNetworkConnected(getApplicationContext())) {
            Toast.makeText(RegistActivity.this, "请检查网络状态！", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.regist_getcode_btn:
                // The && short-circuits: when offline, validatePhone is skipped, so the phone row
                // is not painted red.
                if (checkNetwork() && validatePhone()) {
                    checkPhoneAndSendCode();
                }

                break;
            case R.id.regist_btn:
                if (checkNetwork() && validateRegistrationInputs()) {
                    verifySmsCode();
                }

                break;
            default:
                break;
        }
    }

    private void checkPhoneAndSendCode() {
        // When countdown differs from 60, no new tick message is posted, but the phone-exists
        // request below is still sent.
        if(countdown==60) {
            getCodeButton.setClickable(false);
            handler.sendEmptyMessage(msgCountdownTick);
        }

        HttpAaynClient.phoneExist(getPhoneText(), new RegistAccountCheckHandler(this));
    }

    /**
     * Not called from onClick; the code request is sent only when sendSmsCode is invoked from
     * outside this file, such as by the account-check callback.
     */
    final void sendSmsCode() {
        HttpAaynClient.sendSMS(getPhoneText(), new RegistSmsSendHandler(this));
    }

    /**
     * Accepts exactly 11 characters starting with "1", with no digit check: "13800138000" passes,
     * "23800138000" fails the prefix test, and "1380013800" (10 characters) fails the length test.
     */
    private boolean validatePhone() {
        RelativeLayout phoneLayout = (RelativeLayout) findViewById(R.id.phone_rl);
        String phone_regist = phoneEdit.getText().toString();
        if (phone_regist == null ||
                phone_regist.equals("") ||
                (phone_regist.length() != 11 ||
                        !phone_regist.startsWith("1"))) {
            // Empty input is reported first, before the prefix and length checks, so "" always
            // shows the can't-be-empty toast.
            if (phone_regist.equals(null) | phone_regist.length() == 0) {
                phoneEdit.requestFocus();
                phoneLayout.setBackgroundResource(R.drawable.ic_text_bg_red);
                Toast.makeText(this, "手机号不能为空哦!", Toast.LENGTH_SHORT).show();
                return false;
            } else if (!phone_regist.startsWith("1")) {
                phoneEdit.requestFocus();
                phoneLayout.setBackgroundResource(R.drawable.ic_text_bg_red);
                Toast.makeText(this, "手机格式不正确，亲请仔细核实哦!", Toast.LENGTH_SHORT).show();
                return false;
            } else if (phone_regist.length() != 11) {
                phoneEdit.requestFocus();
                phoneLayout.setBackgroundResource(R.drawable.ic_text_bg_red);
                Toast.makeText(this, "手机格式不正确，亲请仔细核实哦!", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        // Clears an earlier red highlight once the number passes.
        phoneLayout.setBackgroundResource(android.R.color.white);
        return true;
    }

    /**
     * Checks in this order: phone, non-empty code, non-empty nickname, password of 6 to 12
     * characters; it returns at the first failure, so only one toast and one red row appear.
     */
    private boolean validateRegistrationInputs() {
        if (!validatePhone()) {
            return false;
        }
        RelativeLayout verificationCodeLayout = (RelativeLayout) findViewById(R.id.verification_code_rl);
        if (codeEdit.getText().toString().length() == 0
                ) {
            Toast.makeText(this, "请输入验证码!", Toast.LENGTH_SHORT).show();
            verificationCodeLayout.setBackgroundResource(R.drawable.ic_text_bg_red);
            return false;
        }
        // This nickname_rl row is the one painted red for both nickname and password failures, and
        // turned white on success.
        RelativeLayout passwordLayout = (RelativeLayout) findViewById(R.id.nickname_rl);
        String name = nicknameEdit.getText().toString();
        if (name == null ||
                name.equals("")) {
            Toast.makeText(this, "请输入昵称!", Toast.LENGTH_SHORT).show();
            passwordLayout.setBackgroundResource(R.drawable.ic_text_bg_red);
            return false;
        }
        String password_regist = passwordEdit.getText().toString();
        if (password_regist == null ||
                password_regist.equals("")) {
            Toast.makeText(this, "密码不能为空哦!", Toast.LENGTH_SHORT).show();
            passwordLayout.setBackgroundResource(R.drawable.ic_text_bg_red);
            return false;
        } else if(password_regist.length() < 6 ||
                password_regist.length() > 12){
            Toast.makeText(this, "密码格式不正确，亲请仔细核实哦!", Toast.LENGTH_SHORT).show();
            passwordLayout.setBackgroundResource(R.drawable.ic_text_bg_red);
            return false;
        }
        passwordLayout.setBackgroundResource(android.R.color.white);
        return true;
    }

    final String getPhoneText() {
        return phoneEdit.getText().toString();
    }

    /**
     * Always returns true; onCreate ignores the result.
     */
    private boolean bindNicknameWatcher() {
        nicknameEdit.addTextChangedListener(new NicknameChangeWatcher(this));
        return true;
    }

    // Drops pending countdown messages before reporting the destroyed state
    @Override
    public boolean isDestroyed() {
        this.handler.removeCallbacksAndMessages(null);
        return super.isDestroyed();
    }

    private String getNicknameText() {
        return nicknameEdit.getText().toString();
    }

    private String getPasswordText() {
        return passwordEdit.getText().toString();
    }

}
