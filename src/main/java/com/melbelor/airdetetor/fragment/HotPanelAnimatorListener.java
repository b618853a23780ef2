/*
 * Shows the hot list's bottom tip only while its animation runs. The tip is placed and made
 * visible when the animation starts and hidden when it ends.
 */
package com.melbelor.airdetetor.fragment;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class HotPanelAnimatorListener implements AnimatorListener {
    final HotFragment hotFragment;

    HotPanelAnimatorListener(HotFragment hotFragment) {
        this.hotFragment = hotFragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The tip is placed at y equal to the list's height, its bottom edge, before it becomes
        // visible, so the animation starts from there.
        hotFragment.tipTextBottom.setY(hotFragment.refreshList.getHeight());
        hotFragment.tipTextBottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // INVISIBLE still keeps the tip's layout space, unlike the top tip, which uses GONE.
        hotFragment.tipTextBottom.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
