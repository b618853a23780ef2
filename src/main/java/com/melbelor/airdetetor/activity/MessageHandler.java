/*
 * Handler tied to MessageActivity whose handleMessage is empty, so sent messages have no effect.
 * Posted runnables such as refreshTask still run on its thread.
 */
package com.melbelor.airdetetor.activity;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {
	final MessageActivity activity;

	MessageHandler(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

	}

}
