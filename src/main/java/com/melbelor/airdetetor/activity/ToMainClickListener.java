/*
 * Click listener for the welcome screen that opens MainActivity and finishes the welcome screen,
 * so going back from the main screen does not return to it.
 */
package com.melbelor.airdetetor.activity;

import android.content.Intent;
import android.view.View;

/**
 * 跳转
 */
class ToMainClickListener implements View.OnClickListener {
    final WelcomeActivity2 activity;

    ToMainClickListener(WelcomeActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
