/*
 * Decrements the forget activity's countdown by one, then sends message 3 to that activity's
 * handler.
 */
package com.melbelor.airdetetor.activity;

class CountdownTask implements Runnable {

	final ForgetActivity activity;

	CountdownTask(ForgetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.countdown--;
		activity.handler.sendEmptyMessage(3);
	}

}
