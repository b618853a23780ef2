/*
 * Second step of login: once the phone check answers, an existing user is logged in with the
 * activity's username and password, while for an unknown user a toast is shown and the username
 * error task is posted.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.utils.LoginManager.PhoneExsistCallback;

class LoginPhoneCheckCallback implements PhoneExsistCallback {

    final NewLoginActivity activity;

    LoginPhoneCheckCallback(NewLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhoneExsist(boolean b) {
        if (b) {
            activity.loginManager.userLogin(activity.getUsername(), activity.getPassword());
        } else {
            activity.showToast("用户不存在！");
            activity.handler.post(activity.usernameErrorTask);
        }
    }
}
