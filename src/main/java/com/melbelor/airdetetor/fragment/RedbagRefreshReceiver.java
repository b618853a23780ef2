/*
 * Listens for the "redbag_refresh" broadcast and tells the home fragment's discover fragment that
 * a refresh has finished.
 */
package com.melbelor.airdetetor.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RedbagRefreshReceiver extends BroadcastReceiver {
    final HomeFragment homeFragment;

    RedbagRefreshReceiver(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // getAction must not be null. Any other action is ignored.
        if (action.equals("redbag_refresh")) {
            homeFragment.discoverFragment.refreshComplete();
        }
    }
}
