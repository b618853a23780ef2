/*
 * Listener for the animation that hides the map screen's bottom panel: the panel stays shown while
 * the animation plays and becomes invisible only when it ends.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener2 implements Animation.AnimationListener {
    final YunMapActivity activity;

    HideAnimationListener2(YunMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE keeps the panel's layout space, unlike GONE.
        activity.bottomPanel.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
