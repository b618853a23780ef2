/*
 * Drives the send-code button during the resend countdown: each tick writes the remaining seconds
 * into its label, and on finish the label changes to a resend prompt and the button becomes
 * clickable again.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.utils.CountdownTimer;

class RegistCountdownCallback implements CountdownTimer.CountDownCallback {

    final NewRegistActivity activity;

    RegistCountdownCallback(NewRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSecond(int i) {
        // For example, onSecond(30) gives a label that starts with 30 followed by the suffix.
        activity.sendCodeButton.setText(i + "s后重新获取");
    }

    @Override
    public void onFinish() {
        activity.sendCodeButton.setText("重新获取");
        activity.sendCodeButton.setClickable(true);
    }
}
