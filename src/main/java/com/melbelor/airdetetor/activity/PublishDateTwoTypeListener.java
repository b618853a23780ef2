/*
 * Two-position slide listener for SelectViews. Open and close both flag the view's tagged
 * SelectViewInfo as selected and save the index as a string such as "1". They then call
 * validateInput so the activity rechecks the form.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;

import com.melbelor.airdetetor.info.SelectViewInfo;
import com.melbelor.airdetetor.view.SelectView;

class PublishDateTwoTypeListener implements SelectView.TwoTypeSlidelistner {

	final PublishDateActivity activity;

	PublishDateTwoTypeListener(PublishDateActivity activity){
		this.activity = activity;
	}

	@Override
	public void open(View view, int index) {
		((SelectViewInfo)view.getTag()).setHasSelect(true);
		((SelectViewInfo)view.getTag()).setSelectedValue(index + "");
		activity.validateInput();
	}

	@Override
	public void close(View view, int index) {
		((SelectViewInfo)view.getTag()).setHasSelect(true);
		((SelectViewInfo)view.getTag()).setSelectedValue(index + "");
		activity.validateInput();
	}
}
