/*
 * Decides on the home screen whether to open DrawerActivity, using carousel data saved in shared
 * preferences and bitmaps held by MyAPP. The activity opens only when every image the carousel
 * count needs is already loaded.
 */
package com.melbelor.airdetetor.fragment;

import android.content.Intent;

import com.melbelor.airdetetor.activity.DrawerActivity;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.DrawerDataInfo;
import com.melbelor.airdetetor.utils.SharedPreferencesTool;

class HomeDrawerLoader implements Runnable {
    final HomeFragment homeFragment;

    HomeDrawerLoader(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void run() {
        DrawerDataInfo drawerDataInfo = SharedPreferencesTool.getInstance().loadDrawerDataInfo(MyAPP.getInstance());
        // When nothing is saved, homeFragment.carousels keeps whatever value it had before.
        if (drawerDataInfo != null) {
            homeFragment.carousels = drawerDataInfo.getResults();
        }
        // The size checks exclude each other, so at most one launch happens. A size of 0 launches
        // nothing.
        if (homeFragment.carousels != null) {
            if (homeFragment.carousels.size() == 1 && MyAPP.getInstance().getBitmap1() != null) {
                Intent drawerActivity = new Intent(homeFragment.getActivity(), DrawerActivity.class);
                homeFragment.startActivity(drawerActivity);
            }
            // Two entries need both bitmap1 and bitmap2.
            if (homeFragment.carousels.size() == 2 && MyAPP.getInstance().getBitmap1() != null && MyAPP.getInstance().getBitmap2() != null) {
                Intent drawerActivity = new Intent(homeFragment.getActivity(), DrawerActivity.class);
                homeFragment.startActivity(drawerActivity);
            }
            // Three or more entries need the first three bitmaps only. For example, 5 entries with
            // bitmap3 still null open nothing.
            if (homeFragment.carousels.size() >= 3 && MyAPP.getInstance().getBitmap1() != null && MyAPP.getInstance().getBitmap2() != null && MyAPP.getInstance().getBitmap3() != null) {
                Intent drawerActivity = new Intent(homeFragment.getActivity(), DrawerActivity.class);
                homeFragment.startActivity(drawerActivity);
            }
        }
    }
}
