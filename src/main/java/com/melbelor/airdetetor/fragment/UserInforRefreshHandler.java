/*
 * Redraws the user information fragment when it receives a message whose what equals 5; other
 * message codes are ignored.
 */
package com.melbelor.airdetetor.fragment;

import android.os.Handler;
import android.os.Message;

class UserInforRefreshHandler extends Handler {
    final NewUserInforFragment userInforFragment;

    UserInforRefreshHandler(NewUserInforFragment fragment) {
        this.userInforFragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 5) {
            this.userInforFragment.refreshUI();
        }
    }
}
