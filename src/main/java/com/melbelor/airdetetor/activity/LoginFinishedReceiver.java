/*
 * Forwards a login-finished broadcast to LoginActivity's handler as message 3, which LoginHandler
 * treats as a successful login. Comparing from the constant side means an Intent with a null
 * action is simply ignored.
 */
package com.melbelor.airdetetor.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melbelor.airdetetor.utils.SampleGattAttributes;

class LoginFinishedReceiver extends BroadcastReceiver {
	final LoginActivity activity;

	LoginFinishedReceiver(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context arg0, Intent arg1) {
		final String action = arg1.getAction();
		if (SampleGattAttributes.ACTION_BROADCAST_LOGIN_FINISHED.equals(action))
			activity.handler.sendEmptyMessage(3);
	}
}
