/*
 * Starts WeChat OAuth through LoginActivity's loginManager, passing the activity itself.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;

class WeChatLoginClickListener implements View.OnClickListener {
	final LoginActivity activity;

	WeChatLoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.loginManager.weChatOauthRequest(activity);
	}
}
