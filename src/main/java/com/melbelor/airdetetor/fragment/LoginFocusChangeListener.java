/*
 * Checks the account entry each time the watched view gains focus. Losing focus does nothing, and
 * validateAccount's boolean result is ignored here.
 */
package com.melbelor.airdetetor.fragment;

import android.view.View;

class LoginFocusChangeListener implements View.OnFocusChangeListener {
    final Login1Fragment loginFragment;

    LoginFocusChangeListener(Login1Fragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // 检查账号
        if (hasFocus) {
            loginFragment.validateAccount();
        }
    }
}
