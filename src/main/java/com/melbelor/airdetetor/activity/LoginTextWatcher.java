package com.melbelor.airdetetor.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shared by both login fields: the first change after a field error clears the flag and posts the
 * reset of the error backgrounds.
 */
class LoginTextWatcher implements TextWatcher {
    final NewLoginActivity activity;

    LoginTextWatcher(NewLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (activity.isLoggedIn()) {
            activity.setLoggedIn(false);
            activity.handler.post(activity.loginErrorTask);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
