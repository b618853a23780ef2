/*
 * Shows a message dialog before calling logout on UserInforActivity, so the dialog is already up
 * while logging out runs.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;

class UserInfoLogoutClickListener implements View.OnClickListener
{
	final UserInforActivity activity;
	
	UserInfoLogoutClickListener(UserInforActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showMessageDialog("正在退出");
		activity.logout();
	}
}
