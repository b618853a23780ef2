/*
 * Starts an automatic refresh of the DiscoverFragment's pull-to-refresh list with
 * autoRefresh(true, 100), and does nothing while refreshList is still null.
 */
package com.melbelor.airdetetor.fragment;

class DiscoverRefreshRunnable implements Runnable{

    final DiscoverFragment discoverFragment;

    DiscoverRefreshRunnable(DiscoverFragment discoverFragment) {
        this.discoverFragment = discoverFragment;
    }

    @Override
    public void run() {
        if (discoverFragment.refreshList != null) {
        	discoverFragment.refreshList.autoRefresh(true, 100);
        }
    }
}
