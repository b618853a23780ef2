/*
 * Makes the picker's rootLayout visible once an animation ends; start and repeat events do
 * nothing.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class ShowAnimationListener implements AnimationListener {
	
	final ImagePickActivity activity;

	ShowAnimationListener(ImagePickActivity imagePickActivity) {
		activity = imagePickActivity;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {

		// This is the counterpart of HideAnimationListener, which sets INVISIBLE at the same
		// point.
		activity.rootLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

}
