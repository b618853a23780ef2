/*
 * Runs LoginActivity.validateAccount each time the watched view gains focus. Losing focus does
 * nothing, and the boolean result of validateAccount is discarded here.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;

class LoginFocusListener implements View.OnFocusChangeListener {
    final LoginActivity activity;

    LoginFocusListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean isFocused) {

        if (isFocused) {
            activity.validateAccount();
        }
    }
}
