/*
 * RequestVerifyCodeCallback for NewLoginDialogActivity with empty success and failure bodies: the
 * SMS result is neither stored nor shown, and a failed request leaves the activity untouched.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.utils.LoginManager.RequestVerifyCodeCallback;
import com.melbelor.airdetetor.utils.httpresult.HttpSendSMSResult;

class LoginDialogRequestCodeCallback implements RequestVerifyCodeCallback {

    final NewLoginDialogActivity activity;

    LoginDialogRequestCodeCallback(NewLoginDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestCodeSuccess(HttpSendSMSResult httpSendSMSResult) {
    }

    @Override
    public void onRequestCodeFail() {
    }
}
