/*
 * Animator listener for NearbyFragment's bottomTipView. At the start it places the tip at the
 * list's bottom edge and shows it; at the end it hides it again. Cancel and repeat are ignored.
 */
package com.melbelor.airdetetor.fragment;

import android.view.View;

class NearbyHideAnimationListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final NearbyFragment fragment;

    NearbyHideAnimationListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
        this.fragment.bottomTipView.setY(this.fragment.refreshListView.getHeight());
        this.fragment.bottomTipView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        // Hiding on end means the tip is visible only while the animation runs.
        this.fragment.bottomTipView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {
    }
}
