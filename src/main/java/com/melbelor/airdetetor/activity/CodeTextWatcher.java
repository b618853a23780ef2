package com.melbelor.airdetetor.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Code field of the forgotten-password and the register screens: typing clears the error marks
 * that validation left on the form.
 */
class CodeTextWatcher implements TextWatcher {
    final ForgetActivity forgetActivity;
    final RegistActivity registActivity;

    CodeTextWatcher(ForgetActivity activity) {
        forgetActivity = activity;
        registActivity = null;
    }

    CodeTextWatcher(RegistActivity activity) {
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
