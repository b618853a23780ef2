/*
 * Maps the slide switch to setGender on UserInforActivity: open passes true and close passes
 * false. Only while the user has no custom big image (null or containing "default") does it also
 * swap the avatar placeholder.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.view.SlideSwitch2.SlideListener;

class UserInfoSlideListener implements SlideListener {
	final UserInforActivity activity;
	
	UserInfoSlideListener(UserInforActivity activity) {
		this.activity = activity;
	}

	@Override
	public void open() {
		if (MyAPP.getInstance().userInfo.big_image == null
				|| MyAPP.getInstance().userInfo.big_image.contains("default")) {
			activity.avatarView.setImageResource(R.drawable.msz_default_logo);
		}
		activity.setGender(true);
	}

	@Override
	public void close() {
		if (MyAPP.getInstance().userInfo.big_image == null
				|| MyAPP.getInstance().userInfo.big_image.contains("default")) {
			activity.avatarView.setImageResource(R.drawable.neutral);
		}
		activity.setGender(false);
	}
}
