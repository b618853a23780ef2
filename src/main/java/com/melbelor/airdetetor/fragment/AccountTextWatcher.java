package com.melbelor.airdetetor.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Typing in the account field clears the error marks that validation left on the form.
 */
class AccountTextWatcher implements TextWatcher {
    final Login1Fragment fragment;

    AccountTextWatcher(Login1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.resetInputBackgrounds();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
