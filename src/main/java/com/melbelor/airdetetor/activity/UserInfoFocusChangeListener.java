/*
 * When the watched view loses focus, UserInforActivity.syncNickname runs; gaining focus does
 * nothing.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;

class UserInfoFocusChangeListener implements View.OnFocusChangeListener
{
	final UserInforActivity activity;
	
	UserInfoFocusChangeListener(UserInforActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			activity.syncNickname();
		}
	}
}
