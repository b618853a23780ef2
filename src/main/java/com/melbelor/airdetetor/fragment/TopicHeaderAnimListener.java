/*
 * Animation callbacks for a topic fragment tip view, acting only on start and end.
 */
package com.melbelor.airdetetor.fragment;

import android.view.View;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

/**
 * Shows the topic bottom tip during its animation and hides it (GONE) when it ends.
 */
class TopicHeaderAnimListener implements AnimatorListener {

    final TopicFragment owner;

    TopicHeaderAnimListener(TopicFragment paramTopicFragment) {
        owner = paramTopicFragment;
    }

    public void onAnimationCancel(Animator paramAnimator) {
    }

    public void onAnimationEnd(Animator paramAnimator) {
        owner.tipDBTextView.setVisibility(View.GONE);
    }

    public void onAnimationRepeat(Animator paramAnimator) {
    }

    /**
     * Sets the tip's y to the list's height plus the host's height; with a 600 px list and a 100
     * px host, it starts at y = 700.
     */
    public void onAnimationStart(Animator paramAnimator) {
        owner.tipDBTextView
                .setY(owner.topicPRListView.getHeight()
                        + owner.host.getHeight());
        owner.tipDBTextView.setVisibility(View.VISIBLE);
    }
}
