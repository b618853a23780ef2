/*
 * Drives the send-code button of NewFindBackPasswordActivity during a countdown. Each tick shows
 * the remaining seconds, so 30 gives "30s后重新获取". The finish restores the text "重新获取" and makes the
 * button clickable again.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.utils.CountdownTimer.CountDownCallback;

class FindPasswordCountdownCallback implements CountDownCallback {
	final NewFindBackPasswordActivity activity;

	FindPasswordCountdownCallback(NewFindBackPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSecond(int seconds) {
		String text = seconds + "s后重新获取";
		activity.sendCodeButton.setText(text);
	}

	@Override
	public void onFinish() {
		activity.sendCodeButton.setText("重新获取");
		activity.sendCodeButton.setClickable(true);
	}
}
