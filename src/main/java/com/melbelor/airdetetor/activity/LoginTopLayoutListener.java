/*
 * Handles LoginActivity's top bar. Back sets RESULT_CANCELED before calling onBackPressed so the
 * caller receives the cancellation, and the bar's button press does nothing.
 */
package com.melbelor.airdetetor.activity;

import android.app.Activity;

import com.melbelor.airdetetor.view.TopLayout.TopLayoutListener;

class LoginTopLayoutListener implements TopLayoutListener {
	final LoginActivity activity;

	LoginTopLayoutListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonPress() {
	}

	@Override
	public void onBackpress() {
		activity.setResult(Activity.RESULT_CANCELED);
		activity.onBackPressed();
	}
}
