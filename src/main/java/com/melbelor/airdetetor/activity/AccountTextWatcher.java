package com.melbelor.airdetetor.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Typing in the account field clears the error marks that validation left on the form.
 */
class AccountTextWatcher implements TextWatcher {
    final LoginActivity activity;

    AccountTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.resetInputBackgrounds();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
