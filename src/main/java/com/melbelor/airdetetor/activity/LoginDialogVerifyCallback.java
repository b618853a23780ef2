/*
 * VerifyCheckCallback for NewLoginDialogActivity; onCheckedSuccess and onCheckedFail both have
 * empty bodies, so no check result has any effect.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.utils.LoginManager.VerifyCheckCallback;

class LoginDialogVerifyCallback implements VerifyCheckCallback {

    final NewLoginDialogActivity activity;

    LoginDialogVerifyCallback(NewLoginDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedSuccess() {
    }

    @Override
    public void onCheckedFail() {
    }
}
