/*
 * Starts the login only after three checks pass: network, account and password, run in that order.
 * The checks short-circuit, so the first failure skips the rest and checkAccountExists is not
 * called.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;

class LoginSubmitListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginSubmitListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		if (activity.checkNetwork() && activity.validateAccount()
				&& activity.validatePassword()) {
			activity.checkAccountExists();
		}
	}
}
