/*
 * Wraps DiscoverFragment.refreshData in a Runnable, so a reload of discover data can be posted and
 * run later.
 */
package com.melbelor.airdetetor.fragment;

class DiscoverReloadRunnable implements Runnable {
    final DiscoverFragment discoverFragment;

    DiscoverReloadRunnable(DiscoverFragment discoverFragment) {
        this.discoverFragment = discoverFragment;
    }

    @Override
    public void run() {
        discoverFragment.refreshData();
    }
}
