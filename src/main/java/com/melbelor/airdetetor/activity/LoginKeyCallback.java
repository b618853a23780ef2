package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.utils.LoginManager.LoginCallback;
import com.melbelor.airdetetor.utils.UserInforManager;

/**
 * The old login screen's login reply: on success the key goes to the user manager, which fetches
 * the user and then sends the login-finished broadcast that LoginFinishedReceiver waits for.
 */
class LoginKeyCallback implements LoginCallback {
	final LoginActivity activity;

	LoginKeyCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoginSuccess(String key) {
		UserInforManager.getInstance().setUserKey(key);
		activity.app.loggedIn = true;
		UserInforManager.getInstance().getHttpUserBaseInfo(activity.getAccount());
	}

	@Override
	public void onLoginFailer(int code) {
		activity.handler.sendEmptyMessage(4);
	}
}
