/*
 * Taps the home fragment's refresh icon from code when run, which fires the same click handler a
 * user tap would.
 */
package com.melbelor.airdetetor.fragment;

class HomeButtonClickRunnable implements Runnable {
    final HomeFragment homeFragment;

    HomeButtonClickRunnable(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void run() {
        homeFragment.refreshIcon.callOnClick();
    }
}
