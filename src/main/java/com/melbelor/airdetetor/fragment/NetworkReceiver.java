package com.melbelor.airdetetor.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.net.HttpHandler;
import com.melbelor.airdetetor.net.UserRequest;

/**
 * Reloads the community list when the network comes back and no list has been loaded yet. Logged
 * in, the list is fetched with the user's id.
 */
class NetworkReceiver extends BroadcastReceiver {
    final CommunityFragment owner;

    NetworkReceiver(CommunityFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (owner.loaded || !HttpHandler.isNetworkConnected(context)) {
            return;
        }
        if (!MyAPP.getInstance().loggedIn) {
            UserRequest.getCommunityDate(null, owner.dateCallback);
        } else {
            UserRequest.getCommunityDate(MyAPP.getInstance().userId, owner.dateCallback);
        }
    }
}
