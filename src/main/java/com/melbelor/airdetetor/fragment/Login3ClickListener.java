/*
 * Routes clicks from the three buttons of Login3Fragment's password-reset flow: request an SMS
 * code, verify the code, and reset the password. Each branch first requires checkNetwork, then its
 * own validation, and only then calls the matching fragment method. Any failed check simply
 * returns with no further action here.
 */
package com.melbelor.airdetetor.fragment;

import android.view.View;

import com.melbelor.airdetetor.R;

class Login3ClickListener implements View.OnClickListener {
    final Login3Fragment fragment;

    Login3ClickListener(Login3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, so one listener instance can serve all three buttons; ids not
        // listed fall to the default branch and are ignored.
        switch (v.getId()) {
            case R.id.btPassChkSend:
                if (this.fragment.checkNetwork()) {
                    if (this.fragment.validatePhone()) {
                        this.fragment.requestSmsCode();
                        return;
                    }
                    return;
                }
                return;
            case R.id.forgot_next_button:
                if (this.fragment.checkNetwork()) {
                    if (this.fragment.validateCode()) {
                        this.fragment.verifySmsCode();
                        return;
                    }
                    return;
                }
                return;
            case R.id.forgot_reset_password_button:
                if (this.fragment.checkNetwork()) {
                    if (this.fragment.validatePasswords()) {
                        this.fragment.resetPassword();
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
