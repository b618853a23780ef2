/*
 * Click listener for the send-code button: it asks Login2Fragment to validate the phone number and
 * requests an SMS code only if validation passes.
 */
package com.melbelor.airdetetor.fragment;

import android.view.View;

class Login2SendCodeClickListener implements View.OnClickListener {
    final Login2Fragment fragment;

    Login2SendCodeClickListener(Login2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.validatePhone()) {
            this.fragment.requestSmsCode();
        }
    }
}
