package com.melbelor.airdetetor.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Typing in the confirmation clears the red marks that validation left on both rows.
 */
class ConfirmPasswordTextWatcher implements TextWatcher {
    final ResetPasswordActivity activity;

    ConfirmPasswordTextWatcher(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.resetFieldBackgrounds();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
