/*
 * Routes the top bar's back press to the forget activity's onBackPressed; the other button press
 * does nothing.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.view.TopLayout.TopLayoutListener;

class ForgetTopLayoutListener implements TopLayoutListener {

	final ForgetActivity activity;

	ForgetTopLayoutListener(ForgetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonPress() {
	}

	@Override
	public void onBackpress() {
		activity.onBackPressed();
	}

}
