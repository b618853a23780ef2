/*
 * Lets the Enter key in the password field submit the login form by tapping the login button from
 * code.
 */
package com.melbelor.airdetetor.fragment;

import android.view.KeyEvent;
import android.view.View;

class LoginEnterKeyListener implements View.OnKeyListener {
    final Login1Fragment loginFragment;

    LoginEnterKeyListener(Login1Fragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Only the key release counts, so a single press fires once and not twice, for both down
        // and up.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && keyEvent.getAction() == KeyEvent.ACTION_UP
                && view.getId() == loginFragment.passwordInput.getId()) {
            if (view.isFocused()) {
                // The focus check skips Enter events that reach the password field while it does
                // not hold focus.
                loginFragment.loginButton.callOnClick();
            }
        }
        // Returning false leaves the event unconsumed, so the default key handling still runs.
        return false;
    }
}
