/*
 * Runs the account login screen. validateAccount and validatePassword check the typed phone-style
 * account and password before anything is sent. checkAccountExists then asks the server through
 * HttpAaynClient.phoneExist while loadingDialog is shown. Click, focus, key, text and keyboard
 * listeners are separate classes constructed with this activity. A local broadcast receiver for
 * the login-finished action is registered only between onResume and onPause. onActivityResult
 * prefills the account returned by request codes 100 and 101, and onDestroy clears pending handler
 * messages and dismisses the dialog.
 */
package com.melbelor.airdetetor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.net.HttpHandler;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.utils.LoginManager;
import com.melbelor.airdetetor.utils.SampleGattAttributes;
import com.melbelor.airdetetor.utils.SharedPreferencesTool;
import com.melbelor.airdetetor.view.MyLinearLayout;
import com.melbelor.airdetetor.view.TopLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

@SuppressLint("HandlerLeak")
public class LoginActivity extends Activity implements View.OnFocusChangeListener {
	private final String logTag = LoginActivity.class.getSimpleName();

	private EditText accountInput;
	EditText passwordInput;
	private Button forgetButton;
	Button loginButton;
	Button registerButton;
	private TextView registerLink;
	private TextView forgetLink;
	ScrollView scrollView;
	Dialog loadingDialog;
	MyAPP app;
	private com.tencent.tauth.c qqAuth;
	LoginManager loginManager;
	TopLayout topLayout;
	/**
	 * A Handler bound to this activity; its pending messages are removed in onDestroy.
	 */
	Handler handler = new LoginHandler(this);
	BroadcastReceiver loginReceiver = new LoginFinishedReceiver(this);
	private QqLoginCallback qqListener = new QqLoginCallback(this);
	/**
	 * Static, so the flag is shared by every instance and keeps its value for as long as the
	 * process lives.
	 */
	public static boolean loginEnabled = true;

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(logTag);
		MobclickAgent.onResume(this);
		// The receiver is registered on every resume and unregistered on every pause; keeping the
		// two paired means it is registered at most once and gets no broadcasts while paused.
		IntentFilter filter = new IntentFilter();
		filter.addAction(SampleGattAttributes.ACTION_BROADCAST_LOGIN_FINISHED);
		MyAPP.getInstance().localBroadcastManager.registerReceiver(loginReceiver, filter);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(logTag);
		MobclickAgent.onPause(this);
		MyAPP.getInstance().localBroadcastManager.unregisterReceiver(loginReceiver);
	}

	public boolean checkNetwork() {
		// Returns false and shows a toast when there is no network connection; callers are
		// expected to stop on false.
		if (!HttpHandler.isNetworkConnected(getApplicationContext())) {
			Toast.makeText(this, "请检查网络状态！", Toast.LENGTH_SHORT)
					.show();
			return false;
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushAgent mPushAgent = PushAgent
				.getInstance(MyAPP.getInstance().getApplicationContext());
		mPushAgent.onAppStart();
		setContentView(R.layout.activity_login);
		app = (MyAPP) getApplication();
		loginManager = new LoginManager();
		loginManager.setLoginCallback(new LoginKeyCallback(this));
		// The loading dialog is built once here, shown by checkAccountExists and dismissed in
		// onDestroy.
		loadingDialog = new Dialog(this, R.style.halfTransLucent);
		loadingDialog.setContentView(R.layout.loading_circle);
		accountInput = (EditText) findViewById(R.id.edt_account);
		passwordInput = (EditText) findViewById(R.id.edt_pass);
		loginButton = (Button) findViewById(R.id.btn_login);
		registerButton = (Button) findViewById(R.id.btn_req);

		registerLink = (TextView) findViewById(R.id.txt_reg);
		forgetLink = (TextView) findViewById(R.id.txt_forget);
		// 获取TopLayout布局
		topLayout = (TopLayout) findViewById(R.id.topLayout1);
		topLayout.setTopLayoutListener(new LoginTopLayoutListener(this));

		loginButton.setOnClickListener(new LoginSubmitListener(this));

		registerButton.setOnClickListener(new RegisterClickListener(this));
		forgetButton = (Button) findViewById(R.id.btn_forgetpass);
		forgetButton
				.setOnClickListener(new ForgetPasswordClickListener(this));
		// 读取登录信息

		String[] storedInfor = SharedPreferencesTool.getInstance()
				.checkAutoLogin(this);
		// Only element 0 of the stored array is used, to prefill the account field; the password
		// field is left empty.
		accountInput.setText(storedInfor[0]);

		MyLinearLayout rootLayout = (MyLinearLayout) findViewById(
				R.id.linear_root);
		rootLayout
				.setOnKeyboardChangeListener(new LoginKeyboardChangeListener(this));
		addTextWatchers();
		bindPasswordFocus();
		bindTextLinks();

	}

	private void bindTextLinks() {
		// The register text link gets the QQ login listener and the forget text link gets the
		// WeChat one; these are separate from the register and forget buttons.
		registerLink.setOnClickListener(new QqLoginClickListener(this));
		forgetLink.setOnClickListener(new WeChatLoginClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Every result, whatever its request code, is first passed with qqListener to this static
		// call, and only then are codes 100 and 101 checked.
		com.tencent.tauth.c.a(requestCode, resultCode, intent,
				qqListener);
		// Codes 100 and 101 both prefill the account from the "username" extra on RESULT_OK, and
		// only 101 also shows the password-changed toast. A cancelled result leaves the field
		// unchanged.
		if (requestCode == 100) {
			if (resultCode == Activity.RESULT_OK) {
				String account = intent.getStringExtra("username");
				accountInput.setText(account);
			}
		} else if (requestCode == 101) {
			if (resultCode == Activity.RESULT_OK) {
				String account = intent.getStringExtra("username");
				accountInput.setText(account);
				Toast.makeText(this, "修改密码成功！", Toast.LENGTH_SHORT).show();
			}
		}
	}

	private void addTextWatchers() {
		accountInput
				.addTextChangedListener(new AccountTextWatcher(this));

		passwordInput
				.addTextChangedListener(new PasswordTextWatcher(this));

	}

	final void resetInputBackgrounds() {
		// Clears the error outline from both input rows, the same rows that validateAccount and
		// validatePassword mark with out_border.
		RelativeLayout line0 = (RelativeLayout) findViewById(R.id.rela_line0);
		RelativeLayout line1 = (RelativeLayout) findViewById(R.id.rela_line1);
		line0.setBackgroundResource(android.R.color.white);
		line1.setBackgroundResource(android.R.color.white);
	}

	final void clearState() {
	}

	final String getAccount() {
		return accountInput.getText().toString();
	}

	final String getPassword() {
		return passwordInput.getText().toString();
	}




	/**
	 * 检查手机是否已经注册
	 */
	public void checkAccountExists() {

		// The dialog is shown before the request is sent; LoginResponseHandler, constructed with
		// this activity, receives the reply.
		loadingDialog.show();
		HttpAaynClient.phoneExist(getAccount(), new LoginResponseHandler(
				this));
	}



	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			switch (v.getId()) {
			default:
				break;
			}
		}
	}

	private void bindPasswordFocus() {
		passwordInput
				.setOnFocusChangeListener(new LoginFocusListener(this));
		passwordInput.setOnKeyListener(new LoginKeyListener(this));
	}

	final boolean validateAccount() {
		String num = accountInput.getText().toString();
		RelativeLayout parent = (RelativeLayout) findViewById(R.id.rela_line0);
		// A valid account is exactly 11 characters and starts with "1". An 11-character string
		// beginning with 1 passes and resets its row to white, while a 10-character one fails.
		if (num.equals("") || num == null || num.length() != 11
				|| !num.startsWith("1")) {
			// Empty input gets the empty-account toast and any other failure gets the
			// wrong-account toast. Both cases focus the field, outline the row and return false.
			if (num == null || num.equals(null) || num.length() == 0) {
				accountInput.requestFocus();
				parent.setBackgroundResource(R.drawable.out_border);
				Toast.makeText(this, "帐号不能为空哦!", Toast.LENGTH_SHORT).show();
				return false;
			} else if (!(num.startsWith("1")) || (num.length() != 11)) {
				accountInput.requestFocus();
				parent.setBackgroundResource(R.drawable.out_border);
				Toast.makeText(this, "帐号不正确!", Toast.LENGTH_SHORT).show();

				return false;
			}
		}
		parent.setBackgroundResource(android.R.color.white);
		return true;
	}

	final boolean validatePassword() {
		RelativeLayout parent = (RelativeLayout) findViewById(R.id.rela_line1);
		String pass = passwordInput.getText().toString();
		if (pass == null || pass.equals("")) {
			parent.setBackgroundResource(R.drawable.out_border);
			Toast.makeText(this, "密码不能为空哦！", Toast.LENGTH_SHORT).show();
			return false;
		}
		// 判断长度，6-12位
		if (pass.length() < 6) {
			// Lengths 6 to 12 inclusive pass, while 5 or 13 characters fail with the same mismatch
			// toast and an outlined row.
			parent.setBackgroundResource(R.drawable.out_border);

			Toast.makeText(this, "密码不匹配！", Toast.LENGTH_SHORT).show();
			return false;
		} else if (pass.length() > 12) {
			parent.setBackgroundResource(R.drawable.out_border);

			Toast.makeText(this, "密码不匹配！", Toast.LENGTH_SHORT).show();
			return false;
		}
		parent.setBackgroundResource(android.R.color.white);
		return true;
	}

	final void scrollToBottom() {
		scrollView.fullScroll(View.FOCUS_DOWN);
	}

	@Override
	protected void onDestroy() {
		// Passing null removes every pending callback and message, so nothing queued on handler
		// runs after destruction; the dialog is dismissed so it does not outlive the window.
		handler.removeCallbacksAndMessages(null);
		loadingDialog.dismiss();
		super.onDestroy();
	}
}
