/*
 * Moves the login dialog's pager to page 1 and shows the login page.
 * LoginDialogSecondTabRefreshClickListener makes the same pair of calls.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;

class LoginDialogFirstTabClickListener implements View.OnClickListener {
	final LoginDialogActivity activity;
	
	LoginDialogFirstTabClickListener(LoginDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(1);
		activity.showLoginPage();
	}

}
