package com.melbelor.airdetetor.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Feedback text watcher: the hint shows only while the text is empty, and the counter shows how
 * many of the 200 characters are left.
 */
class CountdownHandler implements TextWatcher {

    final FeedBackActivity activity;

    CountdownHandler(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.hintView.setVisibility(s.length() == 0 ? View.VISIBLE : View.GONE);
        activity.countView.setText(String.valueOf(200 - s.length()));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
