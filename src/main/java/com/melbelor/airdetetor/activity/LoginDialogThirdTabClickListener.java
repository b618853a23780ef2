/*
 * Moves the pager to page 2 and shows the forgot page. Each tab listener pairs its setCurrentItem
 * index with the matching show call.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;

class LoginDialogThirdTabClickListener implements View.OnClickListener {
	final LoginDialogActivity activity;
	
	LoginDialogThirdTabClickListener(LoginDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(2);
		activity.showForgotPage();
	}

}
