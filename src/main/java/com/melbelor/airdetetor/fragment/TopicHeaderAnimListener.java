package com.melbelor.airdetetor.fragment;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

/**
 * Shows the topic top tip during its animation and hides it (GONE) when it ends.
 */
class TopicHeaderAnimListener implements AnimatorListener {

    final TopicFragment owner;

    TopicHeaderAnimListener(TopicFragment paramTopicFragment) {
        owner = paramTopicFragment;
    }

    public void onAnimationCancel(Animator paramAnimator) {
    }

    public void onAnimationEnd(Animator paramAnimator) {
        owner.topTipView.setVisibility(8);
    }

    public void onAnimationRepeat(Animator paramAnimator) {
    }

    public void onAnimationStart(Animator paramAnimator) {
        // The tip's start Y is the list height plus the tab host height.
        owner.topTipView
                .setY(owner.pullToRefreshListView.getHeight()
                        + owner.materialTabHost.getHeight());
        owner.topTipView.setVisibility(0);
    }
}
