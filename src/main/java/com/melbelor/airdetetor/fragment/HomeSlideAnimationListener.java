/*
 * Links the home hint's slide animation to the tip layout and the refresh icon. It shows the tip
 * and spins the icon while the slide runs, then hides both effects.
 */
package com.melbelor.airdetetor.fragment;

import android.view.View;
import android.view.animation.Animation;

class HomeSlideAnimationListener implements Animation.AnimationListener {
    final HomeFragment homeFragment;

    HomeSlideAnimationListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // While the tip is visible, HomeCityWeatherClickListener ignores taps, so no second
        // weather request starts mid-animation.
        homeFragment.tipLayout.setVisibility(View.VISIBLE);
        homeFragment.startRotateAnimation();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        homeFragment.tipLayout.setVisibility(View.GONE);
        // Clearing the icon's animation stops the rotation begun in onAnimationStart.
        homeFragment.refreshIcon.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
