/*
 * Runs the login screen. A login either starts automatically in onCreate when LoginManager reports
 * saved auto-login credentials, or starts from the login button after both field formats pass. A
 * button-started login first asks the server whether the phone exists, and the rest of the flow
 * arrives through the callbacks set in initLoginManager. The find-password and registration
 * screens are opened for a result. When either returns RESULT_OK with a non-empty username and
 * password, the fields are refilled and the login is sent again. On success, handleLoginSuccess
 * stores the cookie and the credentials, then closes the screen with RESULT_OK.
 */
package com.melbelor.airdetetor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.utils.LoginManager;
import com.melbelor.airdetetor.utils.UserInforManager;
import com.melbelor.airdetetor.view.TopLayout;

/**
 * 登陆activity
 *
 */
@SuppressLint("HandlerLeak")
public class NewLoginActivity extends Activity implements OnClickListener {
	private EditText usernameField, passwordField;
	LoginManager loginManager;
	private Button loginButton;
	private Button registButton;
	private Button findPasswordButton;
	TopLayout topLayout;
	private UserInforManager userInforManager;
	private MyAPP app;
	/**
	 * Set to true through markLoggedIn. isLoggedIn exposes it.
	 */
	private boolean loggedIn = false;

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	/**
	 * openFindPassword passes 1 and openRegist passes 2. onActivityResult only logs the request
	 * code and does not branch on it.
	 */
	private final int firstRequestCode = 1;
	private final int secondRequestCode = 2;
	private final int thirdRequestCode = 3;
	private final int fourthRequestCode = 4;

	/**
	 * Posts the error runnables created by the field initializers further down. All of these
	 * initializers run in declaration order before onCreate.
	 */
	Handler handler = new LoginHandler2(this);

	/**
	 * One watcher instance is shared by both fields.
	 */
	private TextWatcher textWatcher = new LoginTextWatcher(this);

	private void bindTextWatchers() {
		usernameField.addTextChangedListener(textWatcher);
		passwordField.addTextChangedListener(textWatcher);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_login);

		// initViews must come first, because initLoginManager may write to the fields straight
		// away during auto-login.
		initViews();
		bindClickListeners(this);
		initLoginManager();
		bindTextWatchers();
	}

	/**
	 * 登陆完成的相关操作
	 * 
	 * @param cookie
	 */
	private void completeLogin(String cookie) {
		// The user key comes from the cookie and the current user from the username field. This
		// must run while the field still holds the name that logged in.
		userInforManager = UserInforManager.getInstance();
		userInforManager.setUserKey(cookie);
		HttpAaynClient.HttpLogInfor("newloginactivity username : " + getUsername());
		userInforManager.setCurUser(getUsername());
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * 初始化登录管理器及其回调，若设置了自动登录则直接登录
	 */
	private void initLoginManager() {
		loginManager = new LoginManager();
		loginManager.setPhoneExsistCallback(new LoginPhoneCheckCallback(this));
		loginManager.setLoginCallback(new LoginResultCallback(this));
		// Auto-login fills the fields only so they show the saved values. The request itself uses
		// the saved values from LoginManager, not the field text.
		if (loginManager.checkAutoLogin()) {
			usernameField.setText(loginManager.getLoginUsername());
			passwordField.setText(loginManager.getLoginPassword());
			loginManager.userLogin(loginManager.getLoginUsername(), loginManager.getLoginPassword());
		}
	}

	/**
	 * 登录成功后的逻辑
	 */
	final void handleLoginSuccess(String cookie) {
		if (app == null) {
			app = MyAPP.getInstance();
		}
		// The cookie is stored both in the MyAPP singleton and, through completeLogin, in
		// UserInforManager.
		app.userKey = cookie;
		app.loggedIn = true;
		// Saves the text currently in the fields as the auto-login credentials, so the next
		// onCreate can log in without input.
		loginManager.saveAutoLogin(getUsername(), getPassword());
		completeLogin(cookie);
		// hide keyboard
		usernameField.clearFocus();
		passwordField.clearFocus();
		loginButton.requestFocus();
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0,
				InputMethodManager.HIDE_NOT_ALWAYS);
		setResult(RESULT_OK);
		finish();
	}

	final void showToast(String info) {
		Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 初始化
	 */
	private void initViews() {
		loginButton = (Button) findViewById(R.id.bt_new_login);//登陆
		findPasswordButton = (Button) findViewById(R.id.bt_find_password);//找回密码
		registButton = (Button) findViewById(R.id.bt_regist);//注册
		usernameField = (EditText) findViewById(R.id.et_new_login_username);//用户名
		passwordField = (EditText) findViewById(R.id.et_new_login_password);//密码
		topLayout = (TopLayout) findViewById(R.id.top_layout_new_login);
	}

	private void bindClickListeners(OnClickListener onClickListener) {
		findPasswordButton.setOnClickListener(onClickListener);
		registButton.setOnClickListener(onClickListener);
		loginButton.setOnClickListener(onClickListener);
		topLayout.setTopLayoutListener(new LoginBackListener(this));
	}

	/**
	 * 打开找回密码页面
	 */
	private void openFindPassword() {
		Intent intent = new Intent();
		intent.setClass(NewLoginActivity.this, NewFindBackPasswordActivity.class);
		startActivityForResult(intent, firstRequestCode);
	}

	/**
	 * 打开注册页面
	 */
	private void openRegist() {
		Intent intent = new Intent();
		intent.setClass(NewLoginActivity.this, NewRegistActivity.class);
		startActivityForResult(intent, secondRequestCode);
	}

	/**
	 * 返回后自动填写用户名密码
	 */
	private void fillCredentials(String username, String password) {
		usernameField.setText(username);
		passwordField.setText(password);
	}

	/**
	 * 返回上个页面后该ac执行的逻辑
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null result, for example when a child screen closes without setting one, changes
		// nothing. Otherwise the fields are filled whatever the result code is.
		if (data != null) {
			String password = data.getStringExtra("password");
			String username = data.getStringExtra("username");
			fillCredentials(username, password);
			HttpAaynClient.HttpLogInfor("on activity result code :" + requestCode);
			if (resultCode == RESULT_OK) {
				// Logs in only on RESULT_OK with both values non-null and non-empty. For example,
				// a returned username with an empty password only fills the fields.
				if (password != null && username != null && !password.equals("") && !username.equals("")) {
					// The values are read back from the fields that were just filled, so they
					// match the returned extras.
					loginManager.userLogin(getUsername(), getPassword());
				}
			}

		}

	}

	final String getUsername() {
		return usernameField.getText().toString();
	}

	final String getPassword() {
		return passwordField.getText().toString();
	}

	/**
	 * 验证用户名 返回是否可用（格式检查返回0表示通过）
	 */
	private boolean validateUsername(String usernameFromEditText) {
		boolean userNameValid;
		// As in the other screens, format check code 0 means valid, and any other code posts
		// usernameErrorTask.
		switch (loginManager.usernameFormateCheck(usernameFromEditText, this)) {
		case 0:
			userNameValid = true;
			break;
		default:
			handler.post(usernameErrorTask);
			userNameValid = false;
			break;
		}
		return userNameValid;
	}

	/**
	 * 验证密码 返回是否可用（格式检查返回0表示通过）
	 */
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

	/**
	 * 验证手机号是否存在于服务器
	 */
	private void checkPhoneExists(String mobileNumber) {
		// Only asks whether the number exists. The login itself is left to LoginPhoneCheckCallback
		// and LoginResultCallback.
		loginManager.phoneExsist(mobileNumber);
	}

	Runnable usernameErrorTask = new LoginShowPanelTask(this);
	Runnable passwordErrorTask = new LoginSecondPanelTask(this);
	Runnable loginErrorTask = new LoginResetBackgroundTask(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_new_login:
			// The && stops early, so the password is not checked, and its error is not posted,
			// when the username already fails.
			if (validateUsername(getUsername()) && validatePassword(getPassword())) {
				checkPhoneExists(getUsername());
			}
			break;
		case R.id.bt_find_password:
			openFindPassword();
			break;
		case R.id.bt_regist:
			openRegist();

			break;
		default:
			break;
		}
	}

	/**
	 * Package-private, so the helper classes given this activity can set the logged-in flag.
	 */
	final void markLoggedIn() {
		setLoggedIn(true);
	}

	protected void onDestroy() {
		super.onDestroy();
	};

}
