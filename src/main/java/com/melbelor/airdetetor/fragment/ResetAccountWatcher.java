package com.melbelor.airdetetor.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Typing in the account field clears the error marks once after a failed check.
 */
class ResetAccountWatcher implements TextWatcher {
    final NewDialogResetFragment fragment;

    ResetAccountWatcher(NewDialogResetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.showPendingError();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
