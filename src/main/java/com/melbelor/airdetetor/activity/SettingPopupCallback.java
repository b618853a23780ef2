/*
 * Builds and shows the share popup when its settings row is tapped, anchored at the bottom centre
 * of the content layout.
 */
package com.melbelor.airdetetor.activity;

import android.view.Gravity;

import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.view.SelectPicPopupWindow;
import com.melbelor.airdetetor.view.SettingPageItem;

class SettingPopupCallback implements SettingPageItem.FounctionButtonOnClickedCallback {
	final SettingActivity activity;
	
	SettingPopupCallback(SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemOnClicked() {
		// A new window is made on each tap and kept in picPopup, which the share click listener
		// later dismisses. The activity's itemClickListener receives the choices.
		activity.picPopup = new SelectPicPopupWindow(MyAPP.getInstance(), activity.itemClickListener);
		activity.picPopup.showAtLocation(activity.contentLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //显示窗口
	}
	
	@Override
	public void onButtonClicked() {
		
	}
}
