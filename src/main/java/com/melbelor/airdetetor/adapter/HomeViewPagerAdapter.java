/*
 * Backs a fragment pager with a list supplied by the caller, showing list element n as page n.
 */
package com.melbelor.airdetetor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages the home tab's fragments (discover, hot, nearby) in list order.
 */
public class HomeViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference, so the pager reads the caller's list itself and not a copy.
     */
    private final List<Fragment> fragments;

    public HomeViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager never asks getItem for one.
        return fragments == null ? 0 : fragments.size();
    }
}
