package com.melbelor.airdetetor.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Password field of the login and the register screens: typing clears the error marks that
 * validation left on the form.
 */
class PasswordTextWatcher implements TextWatcher {
    final LoginActivity loginActivity;
    final RegistActivity registActivity;

    PasswordTextWatcher(LoginActivity activity) {
        loginActivity = activity;
        registActivity = null;
    }

    PasswordTextWatcher(RegistActivity activity) {
        loginActivity = null;
        registActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (loginActivity != null) {
            loginActivity.resetInputBackgrounds();
        } else {
            registActivity.resetFieldBackgrounds();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
