/*
 * Drives password recovery in two steps: request an SMS code for a username, then submit that
 * code. onCreate must call initViews first, because the later setup steps use the view fields it
 * fills. Server replies arrive through the callbacks registered on LoginManager. Those helper
 * classes reach this activity through its package-private members such as getUsername and
 * openResetPassword. A RESULT_OK reply from the reset screen is passed back to the caller with the
 * username added, and this activity then finishes.
 */
package com.melbelor.airdetetor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.utils.CountdownTimer;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.utils.LoginManager;
import com.melbelor.airdetetor.utils.httpresult.HttpSendSMSResult;
import com.melbelor.airdetetor.view.TopLayout;

public class NewFindBackPasswordActivity extends Activity implements OnClickListener {
	private EditText usernameField;
	private EditText verifyCodeField;
	Button sendCodeButton;
	private Button nextButton;
	HttpSendSMSResult smsResult;
	private TopLayout topLayout;
	CountdownTimer countdownTimer;
	LoginManager loginManager;
	boolean hasError = false;
	/**
	 * Error runnables are posted through this handler, so the field views change in a later
	 * message rather than inside the click handler.
	 */
	Handler handler = new FindPasswordHandler(this);

	Runnable usernameErrorTask = new FindPasswordBackgroundTask(this);

	Runnable codeErrorTask = new FindPasswordShowBackgroundRunnable(this);
	/**
	 * Like the two runnables above, it receives this activity so it can reach its views.
	 */
	Runnable unusedErrorTask = new FindPasswordRestoreBackgroundRunnable(this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_find_back_password);

		initViews();
		initLoginManager();
		bindClickListeners(this);
		// The count of 60 is handed to CountdownTimer as given, and the timer ticks through
		// FindPasswordCountdownCallback.
		initCountdown();
		bindTextWatchers();
	}

	private void initCountdown() {
		int count = 60;
		countdownTimer = new CountdownTimer(count);
		countdownTimer.setCountDownCallback(new FindPasswordCountdownCallback(this));
	}

	private void bindTextWatchers() {
		usernameField.addTextChangedListener(new UsernameTextWatcher(this));
		verifyCodeField.addTextChangedListener(new VerifyCodeTextWatcher(this));
	}

	/**
	 * 初始化
	 */
	private void initViews() {
		usernameField = (EditText) findViewById(R.id.et_nfb_username);
		verifyCodeField = (EditText) findViewById(R.id.et_nfb_verify_code);
		sendCodeButton = (Button) findViewById(R.id.bt_nfb_send_code);
		nextButton = (Button) findViewById(R.id.bt_nfb_next);
		topLayout = (TopLayout) findViewById(R.id.top_layout_nfb);
		topLayout.setTopLayoutListener(new FindPasswordBackListener(this));
	}

	final String getUsername() {
		return usernameField.getText().toString();
	}

	private String getVerifyCode() {
		return verifyCodeField.getText().toString();
	}

	private void bindClickListeners(OnClickListener onClickListener) {
		sendCodeButton.setOnClickListener(onClickListener);
		nextButton.setOnClickListener(onClickListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_nfb_send_code:
			// The button is made unclickable before validation, so repeated taps cannot send a
			// second request. It is clickable again here only when the format check fails.
			sendCodeButton.setClickable(false);
			if (validateUsername(getUsername())) {
				// The countdown starts before the request is sent, so it begins whether or not the
				// server answers.
				countdownTimer.startCount();
				loginManager.requestHttpVerifyCode(getUsername());
			}else {
				HttpAaynClient.HttpLogError("usernameCheckFail");
				sendCodeButton.setClickable(true);
			}			
			break;
		case R.id.bt_nfb_next:
			if (validateVerifyCode(getVerifyCode())) {
				// The third argument is null here, whereas the registration screen passes the key
				// from its SMS result.
				loginManager.verifyCodeHttpCheck(getUsername(), getVerifyCode(), null);
			}
			break;
		default:
			break;
		}
	}

	private void initLoginManager() {
		loginManager = new LoginManager();
		loginManager.setPhoneExsistCallback(new FindPasswordPhoneCheckCallback(this));
		loginManager.setVerifyCheckCallback(new FindPasswordVerifyCallback(this));
		loginManager.setRequestVerifyCodeCallback(new FindPasswordRequestCodeCallback(this));
	}

	/**
	 * 开启重新设置密码页面
	 */
	final void openResetPassword() {
		Intent intent = new Intent();
		// The reset screen receives the username under the key "phone".
		intent.putExtra("phone", getUsername());
		intent.setClass(this, ResetPasswordActivity.class);
		// Request code 0 is not checked in onActivityResult, so any RESULT_OK reply is handled the
		// same way.
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// Adds "username" next to the returned "password", which are the two extras the login
			// screen reads to refill its fields and log in again.
			data.putExtra("username", getUsername());
			data.putExtra("password", data.getStringExtra("password"));
			setResult(RESULT_OK, data);
			finish();
		}
	}

	/**
	 * 格式检查返回0表示通过，其他值都视为错误
	 */
	private boolean validateUsername(String userNameFromEditText) {
		boolean usernameValid = true;
		// LoginManager returns an int code, and only 0 passes. Any other value, for example 1,
		// posts usernameErrorTask, sets hasError and returns false.
		switch (loginManager.usernameFormateCheck(userNameFromEditText, this)) {
		case 0:
			break;
		default:
			handler.post(usernameErrorTask);
			hasError = true;
			usernameValid = false;
			break;
		}
		return usernameValid;
	}

	private boolean validateVerifyCode(String verifyCodeFromEditText) {
		boolean verifyCodeValid = true;
		// Same scheme as validateUsername: 0 passes, and any other code posts codeErrorTask and
		// sets hasError.
		switch (loginManager.verifyCodeFormateCheck(verifyCodeFromEditText, this)) {
		case 0:
			break;
		default:
			handler.post(codeErrorTask);
			hasError = true;
			verifyCodeValid = false;
			break;
		}
		return verifyCodeValid;
	}

	protected void onDestroy() {
		// The timer is stopped before the activity goes away, so its callback stops ticking
		// against a destroyed screen.
		countdownTimer.stopCount();
		countdownTimer = null;
		super.onDestroy();
	};

}
