/*
 * Broadcast receiver for UserInforActivity that checks the action against
 * ACTION_BROADCAST_LOGOUT_FINISHED; neither a match nor any other action changes any state.
 */
package com.melbelor.airdetetor.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melbelor.airdetetor.utils.SampleGattAttributes;

class UserInfoLogoutReceiver extends BroadcastReceiver {
	final UserInforActivity activity;
	
	UserInfoLogoutReceiver(UserInforActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		if (SampleGattAttributes.ACTION_BROADCAST_LOGOUT_FINISHED.equals(action)) {
		}
	}
}
