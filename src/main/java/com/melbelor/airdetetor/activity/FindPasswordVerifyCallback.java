/*
 * Reacts to the verification code check: success calls the activity's openResetPassword, while
 * failure sets the activity's hasError flag and shows a toast asking the user to try again.
 */
package com.melbelor.airdetetor.activity;

import android.widget.Toast;

import com.melbelor.airdetetor.utils.LoginManager.VerifyCheckCallback;

class FindPasswordVerifyCallback implements VerifyCheckCallback {

    final NewFindBackPasswordActivity activity;

    FindPasswordVerifyCallback(NewFindBackPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedSuccess() {
        activity.openResetPassword();
    }

    @Override
    public void onCheckedFail() {
        activity.hasError = true;
        Toast.makeText(activity, "验证失败 请重试！", Toast.LENGTH_SHORT).show();
    }
}
