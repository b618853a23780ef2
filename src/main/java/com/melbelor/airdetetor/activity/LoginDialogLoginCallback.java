/*
 * When reset data arrives as a phone and password pair, switches the dialog to its login links,
 * fills both login fragment fields with the pair and starts a login.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.fragment.OnResetDataListener;

class LoginDialogLoginCallback implements OnResetDataListener {

    final NewLoginDialogActivity activity;

    LoginDialogLoginCallback(NewLoginDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResetDataReady(String key, String value) {
        activity.showLoginPageLinks();
        activity.loginFragment.setPhone(key);
        activity.loginFragment.setPassword(value);
        activity.loginFragment.attemptLogin();
    }
}
