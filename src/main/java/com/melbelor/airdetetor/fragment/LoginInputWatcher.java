package com.melbelor.airdetetor.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shared by both login fields: the first change after a field error clears the flag and posts the
 * reset of the error backgrounds.
 */
class LoginInputWatcher implements TextWatcher {
    final NewDialogLoginFragment fragment;

    LoginInputWatcher(NewDialogLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (fragment.isLoginInProgress()) {
            fragment.setLoginInProgress(false);
            fragment.handler.post(fragment.loginErrorRunnable);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
