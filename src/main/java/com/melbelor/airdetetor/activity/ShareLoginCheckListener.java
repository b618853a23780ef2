package com.melbelor.airdetetor.activity;

import android.content.Intent;

import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.utils.MyJavaScript;

class ShareLoginCheckListener implements MyJavaScript.OnCheckLoginListenting {

    final NotificationShareActivity activity;

    ShareLoginCheckListener(NotificationShareActivity shareActivity) {
        activity = shareActivity;
    }

    @Override
    public void CheckLoginListenting() {
        // Logged-in users reload the page with their id as user_id. Others get the login dialog,
        // whose result comes back with request code 0.
        if (MyAPP.getInstance().loggedIn) {
            String userId = MyAPP.getInstance().userId;
            activity.webView.loadUrl(activity.url + "?user_id=" + userId);
        } else {
            Intent intent = new Intent(MyAPP.getInstance(), NewLoginDialogActivity.class);
            activity.startActivityForResult(intent, 0);
        }
    }
}
