/*
 * Runs after a successful red-packet claim from a WeChat share. It passes the publishing
 * activity's emptyMsg and totalValue to MainActivity.updateHome, and is skipped when no
 * MainActivity instance exists.
 */
package com.melbelor.airdetetor.activity;

class ShowMainWithLocationRunnable implements Runnable {
    final RedBagReceiveCallback callback;

    ShowMainWithLocationRunnable(RedBagReceiveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (MainActivity.getInstance() != null) {
            MainActivity.getInstance().updateHome(callback.receiver.activity.emptyMsg, callback.receiver.activity.totalValue);
        }
    }
}
