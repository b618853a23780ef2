/*
 * PhoneExsistCallback for NewLoginDialogActivity whose single method has an empty body, so the
 * existence result is ignored.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.utils.LoginManager.PhoneExsistCallback;

class LoginDialogPhoneCheckCallback implements PhoneExsistCallback {

    final NewLoginDialogActivity activity;

    LoginDialogPhoneCheckCallback(NewLoginDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhoneExsist(boolean b) {
    }
}
