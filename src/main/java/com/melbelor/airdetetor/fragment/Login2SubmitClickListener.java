/*
 * Submit-button listener for registration: when the form validates, it tells the fragment's
 * listener, if one is set, that a step has started, then asks the fragment to verify the SMS code.
 */
package com.melbelor.airdetetor.fragment;

import android.view.View;

class Login2SubmitClickListener implements View.OnClickListener {
    final Login2Fragment fragment;

    Login2SubmitClickListener(Login2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.validateRegisterForm()) {
            if (this.fragment.listener != null) {
                this.fragment.listener.onStepStart();
            }
            this.fragment.verifySmsCode();
        }
    }
}
