package com.melbelor.airdetetor.fragment;

import com.a.a.a_2;
import com.a.a.b_2;

/**
 * Shows the topic top tip during its animation and hides it (GONE) when it ends.
 */
class TopicHeaderAnimListener implements b_2 {

    final TopicFragment owner;

    TopicHeaderAnimListener(TopicFragment paramTopicFragment) {
        owner = paramTopicFragment;
    }

    public void onAnimationCancel(a_2 paramAnimator) {
    }

    public void onAnimationEnd(a_2 paramAnimator) {
        owner.topTipView.setVisibility(8);
    }

    public void onAnimationRepeat(a_2 paramAnimator) {
    }

    public void onAnimationStart(a_2 paramAnimator) {
        // The tip's start Y is the list height plus the tab host height.
        owner.topTipView
                .setY(owner.pullToRefreshListView.getHeight()
                        + owner.materialTabHost.getHeight());
        owner.topTipView.setVisibility(0);
    }
}
