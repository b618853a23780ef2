/*
 * Animator listener for NearbyFragment's topTipView. At the start it moves the tip 40 dp above the
 * top edge and shows it; at the end it hides it. Cancel and repeat are ignored.
 */
package com.melbelor.airdetetor.fragment;

import android.view.View;
import com.melbelor.airdetetor.utils.DisplayUtil;

class NearbyShowAnimationListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final NearbyFragment fragment;

    NearbyShowAnimationListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
        // dip2px converts the 40 dp offset to pixels for this screen. At a density of 2, for
        // example, the tip starts at Y = -80 px, fully above the view if it is no taller than
        // that.
        this.fragment.topTipView.setY(-DisplayUtil.dip2px(this.fragment.getActivity(), 40.0f));
        this.fragment.topTipView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        this.fragment.topTipView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {
    }
}
