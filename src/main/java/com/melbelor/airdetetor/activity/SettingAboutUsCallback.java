/*
 * Handles the about-us row in settings. Tapping the row logs the click and opens a fixed page
 * through a chooser; the row's button does nothing.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.view.SettingPageItem;

class SettingAboutUsCallback implements SettingPageItem.FounctionButtonOnClickedCallback {
	final SettingActivity activity;
	
	SettingAboutUsCallback(SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemOnClicked() {
		HttpAaynClient.HttpLogInfor("ABOUT US onItemOnClicked");
		
		HttpAaynClient.jumpToChooser(activity,"http://www.app.example/about.html");
	}

	@Override
	public void onButtonClicked() {

	}
}
