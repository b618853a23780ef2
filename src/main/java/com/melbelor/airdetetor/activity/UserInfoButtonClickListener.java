/*
 * Any click on the attached view calls showImageSourceDialog on UserInforActivity.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;

class UserInfoButtonClickListener implements View.OnClickListener
{
	final UserInforActivity activity;
	
	UserInfoButtonClickListener(UserInforActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showImageSourceDialog();
	}
}
