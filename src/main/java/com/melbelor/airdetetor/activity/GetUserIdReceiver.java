package com.melbelor.airdetetor.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melbelor.airdetetor.application.MyAPP;

/*
 * getuserid
 * */
class GetUserIdReceiver extends BroadcastReceiver {
    final WebViewActivity activity;

    GetUserIdReceiver(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("java_script_getid")) {

            // Hands the user's id to the page by calling its getUserId function, quoting it as a
            // JavaScript string.
            String str = "javascript:getUserId('" + MyAPP.getInstance().userId + "')";
            activity.webView.loadUrl(str);
        }
    }

}
