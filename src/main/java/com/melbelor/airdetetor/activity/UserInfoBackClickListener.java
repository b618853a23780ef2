package com.melbelor.airdetetor.activity;

import android.view.View;

/**
 * Any click goes back, as the back key does.
 */
class UserInfoBackClickListener implements View.OnClickListener
{
	final UserInforActivity activity;
	
	UserInfoBackClickListener(UserInforActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
