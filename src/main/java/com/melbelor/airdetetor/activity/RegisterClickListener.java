/*
 * Opens RegistActivity from the login screen with startActivityForResult and request code 100. Its
 * result reaches LoginActivity under that code, not the 101 used for password recovery.
 */
package com.melbelor.airdetetor.activity;

import android.content.Intent;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {
	final LoginActivity activity;

	RegisterClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, RegistActivity.class);
		activity.startActivityForResult(intent, 100);
	}
}
