/*
 * Top bar listener for the registration screen. The back button behaves like the system Back key,
 * and the bar's other button does nothing.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.view.TopLayout;

class RegistTopLayoutListener implements TopLayout.TopLayoutListener {

	final RegistActivity activity;

	RegistTopLayoutListener(RegistActivity activity){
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
