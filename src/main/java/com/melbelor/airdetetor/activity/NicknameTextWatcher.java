package com.melbelor.airdetetor.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Typing in the nickname field clears the error marks that validation left on the form.
 */
class NicknameTextWatcher implements TextWatcher {
    final RegistActivity activity;

    NicknameTextWatcher(RegistActivity activity) {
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
