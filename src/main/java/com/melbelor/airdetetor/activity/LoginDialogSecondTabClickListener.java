/*
 * Moves the login dialog pager to page 0 and shows the register page. Across the tab listeners the
 * pages are 0 for register, 1 for login and 2 for forgot.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;

class LoginDialogSecondTabClickListener implements View.OnClickListener {
	final LoginDialogActivity activity;
	
	LoginDialogSecondTabClickListener(LoginDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(0);
		activity.showRegisterPage();
	}

}
