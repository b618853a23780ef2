/*
 * Calls requestSmsCode only after validatePhone and then validateCode both pass; a failed phone
 * check skips validateCode.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;
import android.view.View.OnClickListener;

class NextStepClickListener implements OnClickListener {

	final ForgetActivity activity;

	NextStepClickListener(ForgetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.validatePhone() && activity.validateCode()) {
			activity.requestSmsCode();
		}
	}

}
