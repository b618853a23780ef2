/*
 * Animation callbacks for a topic fragment tip view, with only the start and end callbacks acting
 * and cancel and repeat left empty.
 */
package com.melbelor.airdetetor.fragment;

import android.view.View;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.melbelor.airdetetor.utils.DisplayUtil;

/**
 * Shows the topic top tip while its animation runs and removes it from layout afterwards.
 */
class TopicBarAnimListener implements AnimatorListener {

    final TopicFragment owner;

    TopicBarAnimListener(TopicFragment paramTopicFragment) {
        owner = paramTopicFragment;
    }

    public void onAnimationCancel(Animator paramAnimator) {
    }

    public void onAnimationEnd(Animator paramAnimator) {
        owner.tipTDTextView.setVisibility(View.GONE);
    }

    public void onAnimationRepeat(Animator paramAnimator) {
    }

    /**
     * Places the tip 40 dp, converted to pixels for the screen, above the bottom of the host view.
     * With a host 800 px high and 3 px per dp, the tip sits at y = 800 − 120 = 680.
     */
    public void onAnimationStart(Animator paramAnimator) {
        owner.tipTDTextView
                .setY(owner.host.getHeight() - DisplayUtil.dip2px(
                        owner.getActivity(), 40.0F));
        owner.tipTDTextView.setVisibility(View.VISIBLE);
    }
}
