/*
 * Makes the map fragment's bottom panel VISIBLE as soon as its animation starts, so the whole
 * animation is drawn; the end and repeat callbacks do nothing.
 */
package com.melbelor.airdetetor.fragment;

import android.view.View;
import android.view.animation.Animation;

class ShowAtAnimationStartListener implements Animation.AnimationListener {

    final YunMapFragment owner;

    ShowAtAnimationStartListener(YunMapFragment paramYunMapFragment) {
        owner = paramYunMapFragment;
    }

    public void onAnimationEnd(Animation paramAnimation) {
    }

    public void onAnimationRepeat(Animation paramAnimation) {
    }

    public void onAnimationStart(Animation paramAnimation) {
        owner.bottomLayout.setVisibility(View.VISIBLE);
    }
}
