/*
 * Closes LoginDialogActivity when a login-finished broadcast arrives: it hides the progress
 * indicator, sets RESULT_OK for the caller and finishes, in that order. Broadcasts with any other
 * action are ignored.
 */
package com.melbelor.airdetetor.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melbelor.airdetetor.utils.SampleGattAttributes;

class LoginDialogFinishedReceiver extends BroadcastReceiver {
	final LoginDialogActivity activity;

	LoginDialogFinishedReceiver(LoginDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Calling equals on getAction() requires every delivered Intent to carry an action, unlike
		// LoginFinishedReceiver, which compares from the constant side.
		if (intent.getAction().equals(
				SampleGattAttributes.ACTION_BROADCAST_LOGIN_FINISHED)) {
			activity.hideProgress();
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}
}
