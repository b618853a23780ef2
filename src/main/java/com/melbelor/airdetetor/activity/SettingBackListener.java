/*
 * Maps the back action of the settings title bar to the activity's normal back handling; the title
 * bar's other button does nothing.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.view.TopLayout;

class SettingBackListener implements TopLayout.TopLayoutListener {
	final SettingActivity activity;
	
	SettingBackListener(SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onButtonPress() {
		
	}
	
	@Override
	public void onBackpress() {
		activity.onBackPressed();
	}
}
