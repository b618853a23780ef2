/*
 * Fills a settings row's callback slot with handlers that ignore both the row tap and the button
 * tap.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.view.SettingPageItem;

class SettingEmptyItemCallback implements SettingPageItem.FounctionButtonOnClickedCallback {
	final SettingActivity activity;
	
	SettingEmptyItemCallback(SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemOnClicked() {
		
	}
	
	@Override
	public void onButtonClicked() {
		
	}
}
