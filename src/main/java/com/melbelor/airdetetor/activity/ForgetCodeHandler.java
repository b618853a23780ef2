package com.melbelor.airdetetor.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Countdown of the send-code button. Message 3 is one tick: CountdownTask lowers countdown before
 * sending it. While countdown is above 0 the button shows the seconds left and the next tick is
 * posted 1 s later; at 0 or below (the reply handlers set 0 to stop early) the button is offered
 * again and countdown goes back to MAX_COUNT.
 */
class ForgetCodeHandler extends Handler {

    final ForgetActivity activity;

    ForgetCodeHandler(ForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                if (activity.countdown > 0) {
                    activity.sendCodeButton.setText(activity.countdown + "s后重发");
                    activity.handler.postDelayed(activity.countdownRunnable, 1000);
                } else {
                    activity.sendCodeButton.setText("重新获取");
                    activity.countdown = activity.MAX_COUNT;
                    activity.sendCodeButton.setClickable(true);
                }
                break;
            default:
                break;
        }
    }
}
