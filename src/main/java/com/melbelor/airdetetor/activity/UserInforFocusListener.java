/*
 * Focus listener that calls the activity's syncNickname when the watched view loses focus; gaining
 * focus triggers nothing.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;

class UserInforFocusListener implements View.OnFocusChangeListener {

    final NewUserInforActivity activity;

    UserInforFocusListener(NewUserInforActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (!b) {
            activity.syncNickname();
        }
    }
}
