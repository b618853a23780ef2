package com.melbelor.airdetetor.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Typing in the password field clears the error marks on its form: the login form
 * (Login1Fragment) or the register form (Login2Fragment).
 */
class PasswordTextWatcher implements TextWatcher {
    final Login1Fragment loginFragment;
    final Login2Fragment registerFragment;

    PasswordTextWatcher(Login1Fragment loginFragment) {
        this.loginFragment = loginFragment;
        this.registerFragment = null;
    }

    PasswordTextWatcher(Login2Fragment registerFragment) {
        this.loginFragment = null;
        this.registerFragment = registerFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (loginFragment != null) {
            loginFragment.resetInputBackgrounds();
        } else {
            registerFragment.resetErrorBackgrounds();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
