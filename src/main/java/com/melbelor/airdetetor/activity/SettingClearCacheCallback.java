/*
 * Makes the button on its settings row call the activity's forceUpdate; tapping the row itself
 * does nothing.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.view.SettingPageItem;

class SettingClearCacheCallback implements SettingPageItem.FounctionButtonOnClickedCallback {
	final SettingActivity activity;
	
	SettingClearCacheCallback(SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemOnClicked() {
		
	}
	
	@Override
	public void onButtonClicked() {
		activity.forceUpdate();
	}
}
