/*
 * Animator listener that shows the record screen's tipView while an animation runs and hides it
 * when the animation ends. Cancel and repeat events are ignored.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;

import com.melbelor.airdetetor.utils.DisplayUtil;

class RecordAnimationListener implements com.nineoldandroids.animation.Animator.AnimatorListener {

	final RecordActivity activity;

	RecordAnimationListener(RecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
		activity.tipView.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
	}

	@Override
	public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {
	}

	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
		// Before the tip becomes visible, its Y is reset to the list height plus the pixel value
		// DisplayUtil gives for 40 dp, so each run starts from the same place.
		activity.tipView.setY(activity.refreshListView.getHeight() + DisplayUtil.dip2px(activity, 40.0F));
		activity.tipView.setVisibility(View.VISIBLE);
	}

}
