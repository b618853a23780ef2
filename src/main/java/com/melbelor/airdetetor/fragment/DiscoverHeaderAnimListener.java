/*
 * Shows the discover fragment's top tip while its animation plays and removes it from layout
 * (GONE) afterwards.
 */
package com.melbelor.airdetetor.fragment;

import android.view.View;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.melbelor.airdetetor.utils.DisplayUtil;

class DiscoverHeaderAnimListener implements AnimatorListener {

    final DiscoverFragment owner;

    DiscoverHeaderAnimListener(DiscoverFragment paramDiscoverFragment) {
        owner = paramDiscoverFragment;
    }

    public void onAnimationCancel(Animator paramAnimator) {
    }

    public void onAnimationEnd(Animator paramAnimator) {
        owner.topTipView.setVisibility(View.GONE);
    }

    public void onAnimationRepeat(Animator paramAnimator) {
    }

    public void onAnimationStart(Animator paramAnimator) {
        // Starts the tip 40 dp, converted to pixels for the current screen, above the top edge.
        owner.topTipView.setY(-DisplayUtil.dip2px(owner.getActivity(), 40.0F));
        owner.topTipView.setVisibility(View.VISIBLE);
    }
}
