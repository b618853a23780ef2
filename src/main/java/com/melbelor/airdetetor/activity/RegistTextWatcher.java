package com.melbelor.airdetetor.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shared by the four register fields: the first change after a field error clears the flag and
 * posts the reset of the error backgrounds.
 */
class RegistTextWatcher implements TextWatcher {
    final NewRegistActivity activity;

    RegistTextWatcher(NewRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (activity.isBusy()) {
            activity.setBusy(false);
            activity.handler.post(activity.nicknameErrorTask);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
