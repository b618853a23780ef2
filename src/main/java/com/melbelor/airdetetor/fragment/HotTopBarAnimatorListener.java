/*
 * Shows the hot list's top tip only while its animation runs. The tip starts just above the
 * visible area and is removed from the layout when the animation ends.
 */
package com.melbelor.airdetetor.fragment;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.melbelor.airdetetor.utils.DisplayUtil;

class HotTopBarAnimatorListener implements AnimatorListener {
    final HotFragment hotFragment;

    HotTopBarAnimatorListener(HotFragment hotFragment) {
        this.hotFragment = hotFragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The tip starts 40 dp above the top edge, at a negative y. The value is turned into
        // pixels for the screen's density, so the offset is the same physical size on every
        // device.
        hotFragment.tipTextTop.setY(-DisplayUtil.dip2px(hotFragment.getActivity(), 40.0F));
        hotFragment.tipTextTop.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE also frees the tip's layout space.
        hotFragment.tipTextTop.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
