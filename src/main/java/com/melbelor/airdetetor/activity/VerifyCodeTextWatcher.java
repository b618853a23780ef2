/*
 * Clears the error marks of the find-back screen on the first edit of the code field after a
 * failed check.
 */
package com.melbelor.airdetetor.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Typing in the code field clears the error marks once after a failed check.
 */
class VerifyCodeTextWatcher implements TextWatcher {
    final NewFindBackPasswordActivity activity;

    VerifyCodeTextWatcher(NewFindBackPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The flag limits the reset to one post per error, not one per keystroke.
        if (activity.hasError) {
            activity.hasError = false;
            // The reset is posted to the handler, not run here inside the text-change callback.
            activity.handler.post(activity.unusedErrorTask);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
