/*
 * Listener for the animator of the publish-record screen's tip view. At the start it places the
 * tip 40 dp past the list's height and makes it visible, and at the end it sets the tip to GONE.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;

import com.melbelor.airdetetor.utils.DisplayUtil;

class PublishAnimatorListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final publishRecordActivity activity;

    PublishAnimatorListener(publishRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
        // The 40 dp are converted to pixels first; if that gives 80 px, an 800 px high list puts
        // the tip at y = 880.
        activity.tipView.setY(activity.refreshListView.getHeight() + DisplayUtil.dip2px(activity, 40.0F));
        activity.tipView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        activity.tipView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
    }
}
