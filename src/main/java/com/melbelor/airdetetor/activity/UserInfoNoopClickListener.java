package com.melbelor.airdetetor.activity;

import android.view.View;

/**
 * Click listener that ignores every click.
 */
class UserInfoNoopClickListener implements View.OnClickListener
{
	final UserInforActivity activity;
	
	UserInfoNoopClickListener(UserInforActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
