/*
 * Passes the top bar's back press to the history activity's back method with a null view; the
 * other button press does nothing.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.view.TopLayout.TopLayoutListener;

class HistoryTopLayoutListener implements TopLayoutListener {
	
	final HisoryActivity activity;

	HistoryTopLayoutListener(HisoryActivity hisoryActivity) {
		activity = hisoryActivity;
	}

	@Override
	public void onButtonPress() {
	}

	@Override
	public void onBackpress() {
		activity.back(null);
	}

}
