/*
 * Posted work that calls activity.submit again when it runs, repeating the publish attempt.
 */
package com.melbelor.airdetetor.activity;

class RefreshPublishRunnable implements Runnable {

    final PublishDateActivity activity;

    RefreshPublishRunnable(PublishDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.submit();
    }
}
