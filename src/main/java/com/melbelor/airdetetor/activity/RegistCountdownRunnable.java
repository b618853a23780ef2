/*
 * Countdown tick task that sends message 1 to the registration handler, which decrements the
 * countdown and reposts this task.
 */
package com.melbelor.airdetetor.activity;

import android.os.Message;

class RegistCountdownRunnable implements Runnable {

	final RegistActivity activity;

	RegistCountdownRunnable(RegistActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 1;
		msg.obj = "timer";
		activity.handler.sendMessage(msg);
	}

}
