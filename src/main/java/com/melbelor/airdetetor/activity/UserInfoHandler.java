/*
 * Handles UserInforActivity's messages by their what code; codes 1 to 4 close the activity's
 * dialog first when one exists.
 */
package com.melbelor.airdetetor.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.utils.SharedPreferencesTool;

class UserInfoHandler extends Handler
{
	final UserInforActivity activity;
	
	UserInfoHandler(UserInforActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// what 0 is accepted and ignored.
		if (msg.what == 0) {

		} else if (msg.what == 1) {
			if (activity.dialog != null) {
				activity.dismissDialog();
			}
			// what 1 shows msg.obj as a toast, so a sender must set a non-null obj.
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT)
					.show();
		} else if (msg.what == 2) {
			if (activity.dialog != null) {
				activity.dismissDialog();
			}
			// what 2 unregisters the activity's receiver from the application's
			// LocalBroadcastManager before finishing.
			MyAPP.getInstance().localBroadcastManager
					.unregisterReceiver(activity.receiver);
			activity.finish();
		} else if (msg.what == 3) {
			if (activity.dialog != null) {
				activity.dismissDialog();
			}
			// what 3 forwards to what 4 through the activity's handler, so the save runs in a
			// later message.
			activity.handler.sendEmptyMessage(4);
		} else if (msg.what == 4) {
			// what 4 persists app.userInfo, returns RESULT_OK to the caller and finishes;
			// UserInfoSaveResponseHandler also sends this code.
			SharedPreferencesTool.getInstance().putUser(activity.app.userInfo,
					activity);
			if (activity.dialog != null) {
				activity.dismissDialog();
			}
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}
}
