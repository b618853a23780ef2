/*
 * Timer task that posts the fragment's map runnable to its handler, so each tick runs on the
 * handler's thread rather than the timer thread.
 */
package com.melbelor.airdetetor.fragment;

import java.util.TimerTask;

class MapRefreshTimerTask extends TimerTask {

    final YunMapFragment owner;

    MapRefreshTimerTask(YunMapFragment paramYunMapFragment) {
        owner = paramYunMapFragment;
    }

    public void run() {
        owner.handler.post(owner.mapRunnable);
    }
}
