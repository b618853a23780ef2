/*
 * Starts QQ OAuth through LoginActivity's loginManager, passing the activity itself.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;

class QqLoginClickListener implements View.OnClickListener {
	final LoginActivity activity;

	QqLoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.loginManager.qqOauthRequest(activity);
	}
}
