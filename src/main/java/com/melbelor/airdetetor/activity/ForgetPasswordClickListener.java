/*
 * Opens ForgetActivity from the login screen with startActivityForResult and request code 101.
 * LoginActivity therefore receives the result under 101, kept apart from the 100 used for
 * registration.
 */
package com.melbelor.airdetetor.activity;

import android.content.Intent;
import android.view.View;

class ForgetPasswordClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ForgetPasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent();
        intent.setClass(activity, ForgetActivity.class);
        activity.startActivityForResult(intent, 101);
    }
}
