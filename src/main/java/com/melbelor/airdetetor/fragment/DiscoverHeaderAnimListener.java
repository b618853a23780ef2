package com.melbelor.airdetetor.fragment;

import com.a.a.a_2;
import com.a.a.b_2;
import com.melbelor.airdetetor.utils.DisplayUtil;

class DiscoverHeaderAnimListener implements b_2 {

    final DiscoverFragment owner;

    DiscoverHeaderAnimListener(DiscoverFragment paramDiscoverFragment) {
        owner = paramDiscoverFragment;
    }

    public void onAnimationCancel(a_2 paramAnimator) {
    }

    public void onAnimationEnd(a_2 paramAnimator) {
        owner.topTipView.setVisibility(8);
    }

    public void onAnimationRepeat(a_2 paramAnimator) {
    }

    /**
     * Starts the top tip 40dp above the top edge, out of view, then shows it.
     */
    public void onAnimationStart(a_2 paramAnimator) {
        owner.topTipView.setY(-DisplayUtil.dip2px(owner.getActivity(), 40.0F));
        owner.topTipView.setVisibility(0);
    }
}
