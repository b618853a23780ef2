/*
 * Opens the feedback screen when its settings row is tapped. It uses request code 6, so the
 * settings activity can tell that result apart from others; the row's button does nothing.
 */
package com.melbelor.airdetetor.activity;

import android.content.Intent;

import com.melbelor.airdetetor.view.SettingPageItem;

class SettingFeedbackCallback implements SettingPageItem.FounctionButtonOnClickedCallback {
	final SettingActivity activity;
	
	SettingFeedbackCallback(SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemOnClicked() {
		Intent intent = new Intent();
		intent.setClass(activity, FeedBackActivity.class);
		activity.startActivityForResult(intent, 6);
	}
	
	@Override
	public void onButtonClicked() {
		
	}
}
