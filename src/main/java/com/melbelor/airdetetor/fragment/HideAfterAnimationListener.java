/*
 * Makes the map fragment's bottom panel INVISIBLE once its animation ends, so the panel keeps its
 * layout space but is no longer drawn; start and repeat do nothing.
 */
package com.melbelor.airdetetor.fragment;

import android.view.View;
import android.view.animation.Animation;

class HideAfterAnimationListener implements Animation.AnimationListener {

    final YunMapFragment owner;

    HideAfterAnimationListener(YunMapFragment paramYunMapFragment) {
        owner = paramYunMapFragment;
    }

    public void onAnimationEnd(Animation paramAnimation) {
        owner.bottomLayout.setVisibility(View.INVISIBLE);
    }

    public void onAnimationRepeat(Animation paramAnimation) {
    }

    public void onAnimationStart(Animation paramAnimation) {
    }
}
