/*
 * TimerTask that, from the timer's thread, posts the activity's refreshRunnable to its handler, so
 * the runnable runs on the handler's thread.
 */
package com.melbelor.airdetetor.activity;

import java.util.TimerTask;

class PostTimerTask extends TimerTask {

    final YunMapActivity activity;

    PostTimerTask(YunMapActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        activity.handler.post(activity.refreshRunnable);
    }
}
