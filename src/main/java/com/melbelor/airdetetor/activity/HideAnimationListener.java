/*
 * When an animation ends, makes the picker's rootLayout invisible; start and repeat events are
 * ignored.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class HideAnimationListener implements AnimationListener {

	final ImagePickActivity activity;

	HideAnimationListener(ImagePickActivity imagePickActivity) {
		activity = imagePickActivity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// INVISIBLE keeps rootLayout's space in the layout, unlike GONE.
		activity.rootLayout.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

}
