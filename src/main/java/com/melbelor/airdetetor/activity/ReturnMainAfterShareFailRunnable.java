/*
 * Scheduled by PublishBroadcastReceiver one second after a failed WeChat share. It refreshes
 * MainActivity's home when an instance exists and otherwise does nothing.
 */
package com.melbelor.airdetetor.activity;

class ReturnMainAfterShareFailRunnable implements Runnable {
    final PublishBroadcastReceiver receiver;

    ReturnMainAfterShareFailRunnable(PublishBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        if (MainActivity.getInstance() != null) {
            MainActivity.getInstance().refreshHome();
        }
    }
}
