package com.melbelor.airdetetor.fragment;

import com.a.a.a_2;
import com.a.a.b_2;
import com.melbelor.airdetetor.utils.DisplayUtil;

/**
 * Shows the topic bottom tip while its animation runs and removes it from layout afterwards.
 */
class TopicBarAnimListener implements b_2 {

    final TopicFragment owner;

    TopicBarAnimListener(TopicFragment paramTopicFragment) {
        owner = paramTopicFragment;
    }

    public void onAnimationCancel(a_2 paramAnimator) {
    }

    public void onAnimationEnd(a_2 paramAnimator) {
        owner.bottomTipView.setVisibility(8);
    }

    public void onAnimationRepeat(a_2 paramAnimator) {
    }

    public void onAnimationStart(a_2 paramAnimator) {
        // Places the tip 40dp above the tab host's bottom edge, converted to pixels for this
        // screen.
        owner.bottomTipView
                .setY(owner.materialTabHost.getHeight() - DisplayUtil.dip2px(
                        owner.getActivity(), 40.0F));
        owner.bottomTipView.setVisibility(0);
    }
}
