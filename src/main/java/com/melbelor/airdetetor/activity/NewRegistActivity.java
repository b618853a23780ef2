/*
 * Runs registration in two server steps. The send-code button checks the phone format, then asks
 * RegistManager whether the phone already exists. The register button checks the code, nickname
 * and password formats, then has the server verify the code using the key from smsResult.
 * LoginManager is used only for these local format checks. RegistManager carries all server calls,
 * and its four callbacks reach back through package-private members such as registNewUser,
 * showToast and the button fields. One text watcher watches all four input fields.
 */
package com.melbelor.airdetetor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.utils.CountdownTimer;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.utils.LoginManager;
import com.melbelor.airdetetor.utils.RegistManager;
import com.melbelor.airdetetor.utils.httpresult.HttpSendSMSResult;
import com.melbelor.airdetetor.view.TopLayout;

public class NewRegistActivity extends Activity implements OnClickListener {
	private LoginManager loginManager;
	RegistManager registManager;
	/**
	 * Must be set before the register button can work, because onClick reads its key with no null
	 * check.
	 */
	HttpSendSMSResult smsResult;
	CountdownTimer countdownTimer;
	private EditText phoneField, passwordField, nicknameField, verifyCodeField;
	Button sendCodeButton;
	Button registButton;//注册按钮初始设定为不可点击
	private TopLayout topLayout;

	/**
	 * Set to true through markBusy and never reset in this class.
	 */
	private boolean busy = false;

	public boolean isBusy() {
		return busy;
	}

	public void setBusy(boolean busy) {
		this.busy = busy;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_regist);
		initViews();
		// initViews runs before bindTextWatchers, because the watchers attach to the field
		// references it fills.
		initCountdown();
		initLoginManager();
		initRegistManager();
		bindTextWatchers();
	}
	/**
	 * 输入框文字变化监听
	 */
	private TextWatcher textWatcher = new RegistTextWatcher(this);
	
	private void initCountdown() {
		// As on the recovery screen, 60 is passed to CountdownTimer unchanged, and ticks go to
		// RegistCountdownCallback.
		int count = 60;
		countdownTimer = new CountdownTimer(count);
		countdownTimer.setCountDownCallback(new RegistCountdownCallback(this));
	}
	/**
	 *  相应的4个edittext绑定上监听 
	 */
	private void bindTextWatchers() {
		phoneField.addTextChangedListener(textWatcher);
		passwordField.addTextChangedListener(textWatcher);
		nicknameField.addTextChangedListener(textWatcher);
		verifyCodeField.addTextChangedListener(textWatcher);
	}

	
	private void initViews() {
		topLayout = (TopLayout) findViewById(R.id.top_layout_new_regist);
		topLayout.setTopLayoutListener(new RegistBackListener(this));
		phoneField = (EditText) findViewById(R.id.et_new_regist_phone_number);
		verifyCodeField = (EditText) findViewById(R.id.et_new_regist_verify_code);
		sendCodeButton = (Button) findViewById(R.id.bt_new_regist_send_code);
		sendCodeButton.setOnClickListener(this);
		nicknameField = (EditText) findViewById(R.id.et_new_regist_nicename);
		passwordField = (EditText) findViewById(R.id.et_new_regist_password);
		registButton = (Button) findViewById(R.id.bt_new_regist_regist);
		registButton.setOnClickListener(this);
		// Starts unclickable; the SMS reply (RegistSmsRequestCallback) makes it clickable.
		registButton.setClickable(false);//将注册按钮设定为false
	}

	private void initLoginManager() {
		loginManager = new LoginManager();
	}

	/**
	 * 格式检查返回0表示通过，其他值都视为错误
	 */
	private boolean validatePhone(String phoneFromEditText) {
		boolean usernameValid;
		// Phone numbers use LoginManager's username format check, where 0 means valid.
		switch (loginManager.usernameFormateCheck(phoneFromEditText, this)) {
		case 0:
			usernameValid = true;
			break;
		default:
			handler.post(phoneErrorTask);
			usernameValid = false;
			break;
		}
		return usernameValid;
	}

	private boolean validateVerifyCode(String verifyCodeFromEditText) {
		boolean verifyCodeValid;
		switch (loginManager.verifyCodeFormateCheck(verifyCodeFromEditText, this)) {
		case 0:
			verifyCodeValid = true;
			break;
		default:
			handler.post(verifyCodeErrorTask);
			verifyCodeValid = false;
			break;
		}
		return verifyCodeValid;
	}

	private boolean validatePassword(String passwordFromEditText) {
		boolean passwordValid;
		switch (loginManager.passwordFormateCheck(passwordFromEditText, this)) {
		case 0:
			passwordValid = true;
			break;
		default:
			handler.post(passwordErrorTask);

			passwordValid = false;
			break;
		}
		return passwordValid;
	}
	private boolean validateNickname(String nicknameFromEditText) {
		boolean nicknameValid;
		// A nickname that fails the check posts passwordErrorTask.
		switch (loginManager.nicknameFormateCheck(nicknameFromEditText, this)) {
		case 0:
			nicknameValid = true;
			break;
		default:
			handler.post(passwordErrorTask);

			nicknameValid = false;
			break;
		}
		return nicknameValid;
	}

	final void showToast(String info) {
		Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
	}

	/**
	 * A plain Handler built while the activity is constructed. It is used only to post the error
	 * runnables onto the UI message queue.
	 */
	Handler handler = new Handler();

	private void initRegistManager() {
		registManager = new RegistManager();
		registManager.setPhoneExsistCallback(new RegistPhoneCheckCallback(this));
		registManager.setRequestSMSCallback(new RegistSmsRequestCallback(this));
		registManager.setCheckSMSCallback(new RegistCheckSmsCallback(this));
		registManager.setRegisterCallback(new RegistCallback(this));
	}
	
	Runnable phoneErrorTask =new RegistShowTopPanelTask(this);;
	Runnable verifyCodeErrorTask =new RegistShowMiddlePanelTask(this);;
	Runnable passwordErrorTask =new RegistShowPanelTask(this);;
	Runnable nicknameErrorTask =new RegistResetBackgroundTask(this);;


	@Override
	public void onClick(View v) {

		int id = v.getId();
		// The phone is read once per click and reused by both branches. For registration, this
		// means the phone field's text at the moment of the click.
		String phoneNumber = getPhone();
		switch (id) {
		case R.id.bt_new_regist_send_code:
			// Unclickable first, to stop repeated requests. Only a failed format check re-enables
			// it here.
			sendCodeButton.setClickable(false);
			if (validatePhone(phoneNumber)) {
				registManager.phoneExsist(phoneNumber);
				
			}else {
				sendCodeButton.setClickable(true);
			}

			break;
		case R.id.bt_new_regist_regist:
			String verifyCode = getVerifyCode();
			HttpAaynClient.HttpLogInfor("bt regist onClick");
			if (validateVerifyCode(verifyCode)) {
				// Nickname is checked before password, and the && skips the password check if the
				// nickname fails.
				if (validateNickname(getNickname()) && validatePassword(getPassword())) {
					// smsResult is set by the SMS reply that made this button clickable. Its key
					// is passed on as checkCodeKey.
					verifyCodeWithServer(phoneNumber, verifyCode, smsResult.getKey());
				} else {
					handler.post(passwordErrorTask);
				}
			} else {
				handler.post(verifyCodeErrorTask);
			}
			break;
		default:
			break;
		}
	}

	private void verifyCodeWithServer(String phoneNumber, String verifyCode, String checkCodeKey) {
		HttpAaynClient.HttpLogInfor("processHttpCheckCode");
		// The SMS key goes to the server as the third argument, together with the phone and the
		// entered code.
		registManager.verifyCodeHttpCheck(phoneNumber, verifyCode, checkCodeKey);

	}

	/**
	 * Package-private so a registration callback can start the final sign-up once the code check
	 * succeeds. The key comes from that caller.
	 */
	final void registNewUser(String phoneNumber, String password, String key) {
		HttpAaynClient.HttpLogInfor("processRegistNewUser");
		registManager.registNewUser(phoneNumber, password, key);
	}

	final String getPhone() {
		return phoneField.getText().toString();
	}

	private String getVerifyCode() {
		return verifyCodeField.getText().toString();
	}

	final String getNickname() {
		return nicknameField.getText().toString();
	}

	final String getPassword() {
		return passwordField.getText().toString();
	}

	final void markBusy() {
		setBusy(true);
	}

}
