/*
 * Drives the verify-code button text during the resend countdown: it shows the seconds left on
 * each tick and re-enables the button when the count ends.
 */
package com.melbelor.airdetetor.fragment;

import com.melbelor.airdetetor.utils.CountdownTimer.CountDownCallback;

class ResendCountdownCallback implements CountDownCallback {
    final NewDialogResetFragment dialogFragment;

    ResendCountdownCallback(NewDialogResetFragment fragment) {
        this.dialogFragment = fragment;
    }

    @Override
    public void onSecond(int sec) {
        // For example, with 30 seconds left the button reads 30s后重新获取.
        this.dialogFragment.requestCodeButton.setText(sec + "s后重新获取");
    }

    @Override
    public void onFinish() {
        this.dialogFragment.requestCodeButton.setText("重新获取");
        this.dialogFragment.requestCodeButton.setClickable(true);
    }
}
