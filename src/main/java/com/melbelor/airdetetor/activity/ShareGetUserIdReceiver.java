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
        // Only the java_script_getid action is handled. The user's id is passed to the page's
        // getUserId function as a single-quoted string.
        if (intent.getAction().equals("java_script_getid")) {
            String userId = MyAPP.getInstance().userId;
            String url = "javascript:getUserId('" + userId + "')";
            activity.webView.loadUrl(url);
        }
    }
}
