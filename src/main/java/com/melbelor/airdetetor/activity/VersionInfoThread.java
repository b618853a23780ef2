package com.melbelor.airdetetor.activity;

/**
 * Reads the device id off the main thread and hands it to the screen's handler (message 2), which
 * keeps it in stringBuilder for the feedback request.
 */
class VersionInfoThread extends Thread {

    final FeedBackActivity activity;

    VersionInfoThread(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String uuid = activity.getDeviceUuid();
        activity.handler.obtainMessage(2, uuid).sendToTarget();
    }
}
