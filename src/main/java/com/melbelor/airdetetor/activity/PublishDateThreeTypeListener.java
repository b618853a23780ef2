/*
 * Slide listener for three-position SelectViews on the publish screen. Each of left, right and
 * middle marks the view's tagged SelectViewInfo as selected and stores the chosen index as a
 * decimal string, so index 2 becomes "2". It then re-runs the activity's validateInput.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;

import com.melbelor.airdetetor.info.SelectViewInfo;
import com.melbelor.airdetetor.view.SelectView;

class PublishDateThreeTypeListener implements SelectView.ThreeTypeSlidelistner {

	final PublishDateActivity activity;

	PublishDateThreeTypeListener(PublishDateActivity activity){
		this.activity = activity;
	}

	@Override
	public void left(View view, int index) {
		((SelectViewInfo)view.getTag()).setHasSelect(true);
		((SelectViewInfo)view.getTag()).setSelectedValue(index + "");
		// Validation runs after the tag is updated, so it sees the new selection.
		activity.validateInput();
	}

	@Override
	public void right(View view, int index) {
		((SelectViewInfo)view.getTag()).setHasSelect(true);
		((SelectViewInfo)view.getTag()).setSelectedValue(index + "");
		activity.validateInput();
	}

	@Override
	public void middle(View view, int index) {
		((SelectViewInfo)view.getTag()).setHasSelect(true);
		((SelectViewInfo)view.getTag()).setSelectedValue(index + "");
		activity.validateInput();
	}

}
