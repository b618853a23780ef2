/*
 * Broadcast receiver that refreshes MyInforFragment's view when the login-finished action defined
 * in SampleGattAttributes arrives.
 */
package com.melbelor.airdetetor.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melbelor.airdetetor.utils.SampleGattAttributes;

class MyInforLoginReceiver extends BroadcastReceiver {
    final MyInforFragment fragment;

    MyInforLoginReceiver(MyInforFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is checked again here, so any other broadcast delivered to this receiver is
        // ignored.
        if (intent.getAction().equals(SampleGattAttributes.ACTION_BROADCAST_LOGIN_FINISHED)) {
            this.fragment.refreshView();
        }
    }
}
