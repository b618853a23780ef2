/*
 * Runs the resend-code countdown for Login2Fragment's send button. Each message with what 3 shows
 * the remaining seconds on the button. While seconds remain, it schedules the fragment's
 * countdownTask again one second later. At zero it restores the button.
 */
package com.melbelor.airdetetor.fragment;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
    final Login2Fragment registerFragment;

    CountdownHandler(Login2Fragment registerFragment) {
        this.registerFragment = registerFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what 3 is acted on. Any other message code falls through and does nothing.
        switch (msg.what) {
            case 3:
                registerFragment.sendCodeButton.setText(
                        registerFragment.countdownSeconds + "s后重新获取");
                // The handler only reposts countdownTask. It never changes countdownSeconds, so
                // the counter must be changed elsewhere for the countdown to end.
                if (registerFragment.countdownSeconds > 0) {
                    registerFragment.countdownHandler.postDelayed(
                            registerFragment.countdownTask, 1000);
                    break;
                }
                if (registerFragment.countdownHandler.hasMessages(3)) {
                    registerFragment.countdownHandler.removeMessages(3);
                }
                // At zero the counter is put back to 60 so the next countdown starts full, and the
                // button takes taps again.
                registerFragment.countdownSeconds = 60;
                registerFragment.sendCodeButton.setClickable(true);
                registerFragment.sendCodeButton.setText("重新获取");
                break;
            default:
                break;
        }
    }

}
