package com.melbelor.airdetetor.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Typing in the new password field clears the error marks on the reset form.
 */
class NewPasswordTextWatcher implements TextWatcher {
    final Login3Fragment fragment;

    NewPasswordTextWatcher(Login3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.resetErrorBackgrounds();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
