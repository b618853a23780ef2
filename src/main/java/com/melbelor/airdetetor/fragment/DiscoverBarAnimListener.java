package com.melbelor.airdetetor.fragment;

import com.a.a.a_2;
import com.a.a.b_2;

class DiscoverBarAnimListener implements b_2 {

    final DiscoverFragment owner;

    DiscoverBarAnimListener(DiscoverFragment paramDiscoverFragment) {
        owner = paramDiscoverFragment;
    }

    public void onAnimationCancel(a_2 paramAnimator) {
    }

    public void onAnimationEnd(a_2 paramAnimator) {
        owner.bottomTipView.setVisibility(8);
    }

    public void onAnimationRepeat(a_2 paramAnimator) {
    }

    public void onAnimationStart(a_2 paramAnimator) {
        // Starts the bottom tip at the list's bottom edge, then shows it.
        owner.bottomTipView.setY(owner.refreshList.getHeight());
        owner.bottomTipView.setVisibility(0);
    }
}
