/*
 * Handles MessageActivity's top bar. Back is forwarded to onBackPressed without setting a result,
 * and the bar's button press is ignored.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.view.TopLayout.TopLayoutListener;

class MessageTopLayoutListener implements TopLayoutListener {
	final MessageActivity activity;

	MessageTopLayoutListener(MessageActivity activity) {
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
