/*
 * Starts the phone-existence check only when the forget activity accepts the entered phone number.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;
import android.view.View.OnClickListener;

class SendCodeClickListener implements OnClickListener {

	final ForgetActivity activity;

	SendCodeClickListener(ForgetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.validatePhone()) {
			activity.checkPhoneExists();
		}
	}

}
