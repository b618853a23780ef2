/*
 * Links the forget-password fragment to LoginDialogActivity. A finished reset passes the username
 * and new password to handleLoginResult. Each step's start shows the dialog's progress indicator,
 * and each step's finish hides it.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.fragment.ForgetFragmentCallback;

class LoginDialogForgetFragmentBridge implements ForgetFragmentCallback {
	final LoginDialogActivity activity;

	LoginDialogForgetFragmentBridge(LoginDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPasswordReset(String username, String password) {
		activity.handleLoginResult(username, password);
	}

	@Override
	public void onStepStart() {
		activity.showProgress();
	}

	@Override
	public void onStepFinish() {
		activity.hideProgress();
	}
}
