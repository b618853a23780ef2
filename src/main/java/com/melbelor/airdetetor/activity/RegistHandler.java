/*
 * Main-thread message handler for the registration screen that drives the resend countdown and
 * reacts to registration outcomes. Message 1 is one tick and reposts countdownTask each second
 * until the countdown reaches zero. Messages 2 and 6 stop the countdown, 5 returns the phone
 * number to the caller and finishes, and -4 changes the layout background. Any message with a
 * non-null obj is toasted after its case.
 */
package com.melbelor.airdetetor.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.melbelor.airdetetor.R;

class RegistHandler extends Handler {

	final RegistActivity activity;

	RegistHandler(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case -4:
				final RelativeLayout layout = (RelativeLayout) activity.findViewById(R.id.regLayout);
				layout.setBackgroundResource(R.drawable.regist_background6);
				break;
			case 2:
				// Setting obj here makes the shared toast at the end show the already-registered
				// text.
				msg.obj = "手机号已被注册！";
				if (activity.handler.hasMessages(1) || activity.countdown < 60) {
					activity.handler.removeMessages(1);
					// The countdown is zeroed only while a tick is queued or the countdown runs.
					activity.countdown = 0;
				}
				RelativeLayout phone1 = (RelativeLayout) activity.findViewById(R.id.regPhone);
				phone1.setBackgroundResource(R.drawable.regist_background6);
				break;
			case 1:
				// countdown tick, no toast for it
				activity.countdown--;
				// From 60, the first tick shows "59s后重发". When a tick brings the count to 0 or
				// below, the button turns red with a retry label, the count resets to 60 and the
				// button is unlocked.
				if (activity.countdown > 0) {
					activity.getCodeButton.setText(activity.countdown + "s后重发");
					activity.handler.postDelayed(activity.countdownTask, 1000);
				} else {
					activity.getCodeButton.setTextColor(Color.RED);
					activity.getCodeButton.setText("重新获取");
					activity.countdown = 60;
					activity.getCodeButton.setClickable(true);
				}
				return;
			case 5:                                                  //注册成功
				activity.launchIntent.putExtra("username", activity.getPhoneText());
				activity.setResult(Activity.RESULT_OK, activity.launchIntent);
				activity.finish();
				break;
			case 6:
				if (activity.handler.hasMessages(1)) {
					activity.handler.removeMessages(1);
				}
				activity.countdown = 0;
				break;
		}
		// Codes with no case, such as -5, skip the switch but still reach this point, so their obj
		// is toasted.
		if (msg.obj != null) {
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT)
					.show();
		}
	}
}
