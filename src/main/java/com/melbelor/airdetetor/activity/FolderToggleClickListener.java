/*
 * Toggles the folder panel: a visible one is set GONE and plays hideAnim, a hidden one is set
 * VISIBLE and plays showAnim, so each tap reads the state the previous tap left.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;
import android.view.View.OnClickListener;

class FolderToggleClickListener implements OnClickListener {

	final ImagePickActivity activity;

	FolderToggleClickListener(ImagePickActivity imagePickActivity) {
		activity = imagePickActivity;
	}

	@Override
	public void onClick(View v) {
		if (activity.emptyLayout.getVisibility() == View.VISIBLE) {
			activity.emptyLayout.setVisibility(View.GONE);
			activity.emptyLayout.startAnimation(activity.hideAnim);
		} else {
			activity.emptyLayout.setVisibility(View.VISIBLE);
			activity.emptyLayout.startAnimation(activity.showAnim);
		}
	}

}
