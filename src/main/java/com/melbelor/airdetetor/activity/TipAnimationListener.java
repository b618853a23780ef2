/*
 * Controls the visibility of BusinessInfoActivity's noteText during a tip animation. At the start
 * the text is placed 40dp below the bottom of the list and shown, and at the end it is hidden
 * again.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;

import com.melbelor.airdetetor.utils.DisplayUtil;

class TipAnimationListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final BusinessInfoActivity  activity;
    TipAnimationListener(BusinessInfoActivity activity) {
     this.activity  =  activity;
}

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
        // Example: a list 1000px high where 40dp equals 80px puts the text at y = 1080.
        activity.noteText.setY(  activity.refreshListView.getHeight() +DisplayUtil.dip2px( activity, 40));
        activity.noteText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        activity.noteText.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {

    }
}
