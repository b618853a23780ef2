/*
 * Switches the home ViewPager page when one of three tab labels is tapped. It also turns the
 * nearby fragment on only for the nearby page.
 */
package com.melbelor.airdetetor.fragment;

import android.view.View;

import com.melbelor.airdetetor.R;

class HomeTabClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    HomeTabClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View view) {
        // Page indexes follow the adapter: 0 for discover, 1 for hot and 2 for nearby. Unknown ids
        // do nothing.
        switch (view.getId()) {
            case R.id.fragment4_tv:
                homeFragment.viewPager.setCurrentItem(0);
                // Every page other than nearby turns the nearby fragment off.
                homeFragment.nearbyFragment.setVisible(false);
                break;
            case R.id.fragment1_tv:
                homeFragment.viewPager.setCurrentItem(1);
                homeFragment.nearbyFragment.setVisible(false);
                break;
            case R.id.fragment5_tv:
                homeFragment.viewPager.setCurrentItem(2);
                // Nearby data is refreshed before the fragment is made visible.
                // HomePageChangeListener uses the same order.
                homeFragment.nearbyFragment.refreshNearby();
                homeFragment.nearbyFragment.setVisible(true);
                break;
        }

    }
}
