/*
 * LoginCallback for NewLoginDialogActivity whose success and failure methods both have empty
 * bodies, so login results delivered here leave the activity unchanged.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.utils.LoginManager.LoginCallback;

class LoginDialogLoginResultCallback implements LoginCallback {

    final NewLoginDialogActivity activity;

    LoginDialogLoginResultCallback(NewLoginDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess(String s) {
    }

    @Override
    public void onLoginFailer(int code) {
    }
}
