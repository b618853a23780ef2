/*
 * Opens the find-password screen when its settings row is tapped, using request code 1 for the
 * returned result; the row's button does nothing.
 */
package com.melbelor.airdetetor.activity;

import android.content.Intent;

import com.melbelor.airdetetor.view.SettingPageItem;

class SettingFindPasswordCallback implements SettingPageItem.FounctionButtonOnClickedCallback {
	final SettingActivity activity;
	
	SettingFindPasswordCallback(SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemOnClicked() {
		Intent intent = new Intent();
		intent.setClass(activity, NewFindBackPasswordActivity.class);
		activity.startActivityForResult(intent, 1);
	}
	
	@Override
	public void onButtonClicked() {

	}
}
