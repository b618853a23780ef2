/*
 * Registered by initServices for connectivity-change broadcasts; each broadcast makes MyAPP
 * recompute its static networkAvailable flag.
 */
package com.melbelor.airdetetor.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NetworkChangeReceiver extends BroadcastReceiver {
    final MyAPP app;
    NetworkChangeReceiver(MyAPP app){
        this.app=app;
    }
    @Override
    public void onReceive(Context context, Intent intent)
    {
        app.updateNetworkState();
    }
}
