package com.melbelor.airdetetor.fragment;

import android.view.View;

import com.melbelor.airdetetor.R;

/**
 * Maps each tab container to a pager page.
 */
class HomeTabClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    HomeTabClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View view) {
        // Page indexes are 0 for hot, 1 for nearby and 2 for discover, following the container
        // ids. Unknown ids do nothing.
        switch (view.getId()) {
            case R.id.hot_container:
                homeFragment.viewPager.setCurrentItem(0);
                homeFragment.nearbyFragment.setActive(false);
                break;
            case R.id.nearby_container:
                homeFragment.viewPager.setCurrentItem(1);
                homeFragment.nearbyFragment.setActive(false);
                break;
            case R.id.discover_container:
                homeFragment.viewPager.setCurrentItem(2);
                homeFragment.nearbyFragment.refresh();
                homeFragment.nearbyFragment.setActive(true);
                break;
        }

    }
}
