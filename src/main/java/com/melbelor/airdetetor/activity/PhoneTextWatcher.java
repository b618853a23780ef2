package com.melbelor.airdetetor.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Phone field of the forgotten-password and the register screens: typing clears the error marks
 * that validation left on the form.
 */
class PhoneTextWatcher implements TextWatcher {
    final ForgetActivity forgetActivity;
    final RegistActivity registActivity;

    PhoneTextWatcher(ForgetActivity activity) {
        forgetActivity = activity;
        registActivity = null;
    }

    PhoneTextWatcher(RegistActivity activity) {
        forgetActivity = null;
        registActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (forgetActivity != null) {
            forgetActivity.clearErrorBackgrounds();
        } else {
            registActivity.resetFieldBackgrounds();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
