/*
 * Click handler for the reset-password button. It logs the click and does nothing without network.
 * It stops if validatePasswords rejects the input, and otherwise calls requestPasswordReset.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;

import com.melbelor.airdetetor.utils.HttpAaynClient;

class ResetPasswordClickListener implements View.OnClickListener {

	final ResetPasswordActivity activity;

	ResetPasswordClickListener(ResetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		HttpAaynClient.HttpLogInfor("reset on click");
		if (activity.checkNetwork()) {
			if (!activity.validatePasswords()) {
				return;
			}
			activity.requestPasswordReset();
		}
	}
}
