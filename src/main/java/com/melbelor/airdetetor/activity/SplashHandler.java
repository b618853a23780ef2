/*
 * Routes splash messages to navigation: what 1000 opens the welcome screen, 1001 opens the main
 * screen, and any other value does nothing before the base handler runs.
 */
package com.melbelor.airdetetor.activity;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
	final SplashActivity activity;
	
	SplashHandler(SplashActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1000:
			activity.goToWelcome();
			break;
		case 1001:
			activity.goToMain();
			break;
		default:
			break;
		}

		super.handleMessage(msg);
	}
}
