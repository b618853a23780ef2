package com.melbelor.airdetetor.activity;

import android.widget.Toast;

import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.utils.LoginManager.LoginCallback;
import com.melbelor.airdetetor.utils.UserInforManager;

/**
 * The old login dialog's login reply: on success the key goes to the user manager, which fetches
 * the user and then sends the login-finished broadcast that LoginDialogFinishedReceiver waits for.
 */
class LoginDialogKeyCallback implements LoginCallback {
	final LoginDialogActivity activity;
	final String phone;

	LoginDialogKeyCallback(LoginDialogActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void onLoginSuccess(String key) {
		UserInforManager.getInstance().setUserKey(key);
		MyAPP.getInstance().loggedIn = true;
		UserInforManager.getInstance().getHttpUserBaseInfo(phone);
	}

	@Override
	public void onLoginFailer(int code) {
		activity.hideProgress();
		Toast.makeText(activity, "密码错误！", Toast.LENGTH_SHORT).show();
	}
}
