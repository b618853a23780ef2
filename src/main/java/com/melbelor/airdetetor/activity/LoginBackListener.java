/*
 * Routes the top bar's back press on NewLoginActivity to the activity's normal back handling; the
 * bar's button press does nothing.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.view.TopLayout.TopLayoutListener;

class LoginBackListener implements TopLayoutListener {

    final NewLoginActivity activity;

    LoginBackListener(NewLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackpress() {
        activity.onBackPressed();
    }

    @Override
    public void onButtonPress() {
    }
}
