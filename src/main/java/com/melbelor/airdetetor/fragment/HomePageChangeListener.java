package com.melbelor.airdetetor.fragment;

import android.support.v4.view.ViewPager;

import com.umeng.analytics.MobclickAgent;

/**
 * Keeps the nearby fragment active only while page 2 is shown, and logs page visits.
 */
class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeFragment homeFragment;

    HomePageChangeListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        // The refresh runs before setVisible(true) when page 2 is entered. Any other page
        // deactivates it.
        if (i == 2) {
            homeFragment.nearbyFragment.refreshNearby();
            homeFragment.nearbyFragment.setVisible(true);
        } else {
            homeFragment.nearbyFragment.setVisible(false);
        }

        // Page 1 logs no event.
        if (i == 2) {
            MobclickAgent.onEvent(homeFragment.getActivity(), "APP_COUNT_MAIN_NEARBY_ACCESS");
        }
        if (i == 0) {
            MobclickAgent.onEvent(homeFragment.getActivity(), "APP_COUNT_MAIN_DISCOVERY_ACCESS");
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
