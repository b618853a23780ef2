/*
 * Listener for the animation that shows the map screen's bottom panel: the panel becomes visible
 * as the animation starts, so it is on screen while it slides in.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;
import android.view.animation.Animation;

class ShowAnimationListener2 implements Animation.AnimationListener {

    final YunMapActivity activity;

    ShowAnimationListener2(YunMapActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onAnimationStart(Animation animation) {
        activity.bottomPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
