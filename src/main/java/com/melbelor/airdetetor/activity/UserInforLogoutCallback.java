/*
 * Logout callback for NewUserInforActivity that sends message 4 to activity.handler after both
 * success and failure, so UserInforHandler closes the screen the same way whatever the logout
 * outcome.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.utils.UserInforManager.UserLogoutCallback;

class UserInforLogoutCallback implements UserLogoutCallback {

    final NewUserInforActivity activity;

    UserInforLogoutCallback(NewUserInforActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLogoutSuccess() {
        activity.handler.sendEmptyMessage(4);
    }

    @Override
    public void onLogoutFail() {
        activity.handler.sendEmptyMessage(4);
    }
}
