/*
 * Runs the login button's checks in order before asking the server whether the phone is
 * registered.
 */
package com.melbelor.airdetetor.fragment;

import android.view.View;

class LoginSubmitClickListener implements View.OnClickListener {
    final Login1Fragment loginFragment;

    LoginSubmitClickListener(Login1Fragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onClick(View view) {
        // && stops at the first failed check: network first, then account, then password. The
        // remote check runs only when all three pass.
        if (loginFragment.checkNetwork() && loginFragment.validateAccount()
                && loginFragment.validatePassword()) {
            loginFragment.checkPhoneRegistered();
        }
    }
}
