package com.melbelor.airdetetor.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Typing in the code field clears the error marks on the register form.
 */
class CodeTextWatcher implements TextWatcher {
    final Login2Fragment fragment;

    CodeTextWatcher(Login2Fragment fragment) {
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
