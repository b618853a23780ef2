/*
 * Continues the flow after the phone-existence check: a known phone number triggers a verification
 * code request for the activity's username, while an unknown one sets hasError and posts the
 * activity's username error task.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.utils.LoginManager.PhoneExsistCallback;

class FindPasswordPhoneCheckCallback implements PhoneExsistCallback {

    final NewFindBackPasswordActivity activity;

    FindPasswordPhoneCheckCallback(NewFindBackPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhoneExsist(boolean b) {
        if (b) {
            activity.loginManager.requestHttpVerifyCode(activity.getUsername());
        } else {
            activity.hasError = true;
            activity.handler.post(activity.usernameErrorTask);
        }
    }
}
