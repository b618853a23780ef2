package com.melbelor.airdetetor.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shared by the four register fields: the first change after a field error clears the flag and
 * posts the reset of the error backgrounds.
 */
class RegistInputWatcher implements TextWatcher {
    final NewDialogRegistFragment fragment;

    RegistInputWatcher(NewDialogRegistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (fragment.isInProgress()) {
            fragment.setInProgress(false);
            fragment.handler.post(fragment.nicknameErrorRunnable);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
