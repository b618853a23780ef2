/*
 * Scheduled by PublishResultCallback 1.5 seconds after a shared publish that makes no red-packet
 * claim. It refreshes MainActivity's home when an instance exists.
 */
package com.melbelor.airdetetor.activity;

class ReturnMainAfterPublishRunnable implements Runnable {
    final PublishResultCallback callback;

    ReturnMainAfterPublishRunnable(PublishResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (MainActivity.getInstance() != null) {
            MainActivity.getInstance().refreshHome();
        }
    }
}
