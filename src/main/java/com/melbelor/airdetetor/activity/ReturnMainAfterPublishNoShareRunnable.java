/*
 * Scheduled by PublishResultCallback one second after a publish without sharing. It refreshes
 * MainActivity's home only when getInstance returns an instance.
 */
package com.melbelor.airdetetor.activity;

class ReturnMainAfterPublishNoShareRunnable implements Runnable {
    final PublishResultCallback callback;

    ReturnMainAfterPublishNoShareRunnable(PublishResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (MainActivity.getInstance() != null) {
            MainActivity.getInstance().refreshHome();
        }
    }
}
