package com.melbelor.airdetetor.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melbelor.airdetetor.application.MyAPP;

class ShareGetUserIdReceiver extends BroadcastReceiver {

    final NotificationShareActivity activity;

    ShareGetUserIdReceiver(NotificationShareActivity shareActivity) {
        activity = shareActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the java_script_getid action is handled. The channel is passed to the page's
        // getUserId function as a single-quoted string.
        if (intent.getAction().equals("java_script_getid")) {
            String channel = MyAPP.getInstance().channel;
            String url = "javascript:getUserId('" + channel + "')";
            activity.webView.loadUrl(url);
        }
    }
}
