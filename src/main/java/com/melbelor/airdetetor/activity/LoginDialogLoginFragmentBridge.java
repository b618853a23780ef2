/*
 * Links the login fragment to LoginDialogActivity. Credentials reported by the fragment go to
 * handleLoginResult, the same entry point the register and forget bridges use.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.fragment.LoginFragmentCallback;

class LoginDialogLoginFragmentBridge implements LoginFragmentCallback {
	final LoginDialogActivity activity;

	LoginDialogLoginFragmentBridge(LoginDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCredentialsReady(String username, String password) {
		activity.handleLoginResult(username, password);
	}

	/**
	 * With this pairing, onCancel shows the progress indicator and onSubmit hides it.
	 */
	@Override
	public void onCancel() {
		activity.showProgress();
	}

	@Override
	public void onSubmit() {
		activity.hideProgress();
	}
}
