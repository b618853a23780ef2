package com.melbelor.airdetetor.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Second watcher on the nickname field (bound separately by bindNicknameWatcher); it also clears
 * the error marks.
 */
class NicknameChangeWatcher implements TextWatcher {
    final RegistActivity activity;

    NicknameChangeWatcher(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.resetFieldBackgrounds();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
