/*
 * Runs after a successful registration: it switches the dialog to its login links, writes a log
 * line, shows a toast saying registration succeeded and login is under way, then logs in
 * automatically through the login fragment with the new username and password.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.fragment.RegistAutoLoginCallback;
import com.melbelor.airdetetor.utils.HttpAaynClient;

class LoginDialogRegistCallback implements RegistAutoLoginCallback {

    final NewLoginDialogActivity activity;

    LoginDialogRegistCallback(NewLoginDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoLogin(String username, String password) {
    	activity.showLoginPageLinks();
    	HttpAaynClient.HttpLogInfor("do regist action success!");
    	activity.showToast("注册成功！正在登陆...");
        // Both fields are set before attemptLogin is called.
        activity.loginFragment.setPhone(username);
        activity.loginFragment.setPassword(password);
        activity.loginFragment.attemptLogin();
    }
}
