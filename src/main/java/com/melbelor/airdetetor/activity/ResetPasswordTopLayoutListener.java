/*
 * Top bar listener for the reset-password screen. Back acts like the system Back key, and the
 * extra bar button is ignored.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.view.TopLayout;

class ResetPasswordTopLayoutListener implements TopLayout.TopLayoutListener {

	final ResetPasswordActivity activity;

	ResetPasswordTopLayoutListener(ResetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBackpress() {
		activity.onBackPressed();
	}

	@Override
	public void onButtonPress() {
	}

}
