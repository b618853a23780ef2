/*
 * Drives the visibility of the discover fragment's bottom tip around its animation.
 */
package com.melbelor.airdetetor.fragment;

import android.view.View;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class DiscoverBarAnimListener implements AnimatorListener {

    final DiscoverFragment owner;

    DiscoverBarAnimListener(DiscoverFragment paramDiscoverFragment) {
        owner = paramDiscoverFragment;
    }

    public void onAnimationCancel(Animator paramAnimator) {
    }

    public void onAnimationEnd(Animator paramAnimator) {
        owner.bottomTipView.setVisibility(View.GONE);
    }

    public void onAnimationRepeat(Animator paramAnimator) {
    }

    /**
     * Before the animation runs, the tip is moved to a y equal to the refresh list's height and
     * shown. When it ends, the tip is set GONE so it takes no layout space.
     */
    public void onAnimationStart(Animator paramAnimator) {
        owner.bottomTipView.setY(owner.refreshList.getHeight());
        owner.bottomTipView.setVisibility(View.VISIBLE);
    }
}
