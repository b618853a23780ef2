/*
 * Scheduled by RedBagReceiveCallback one second after the claim that follows a WeChat share fails.
 * It refreshes MainActivity's home only if getInstance returns one.
 */
package com.melbelor.airdetetor.activity;

class ReturnMainAfterRedBagFailRunnable implements Runnable {
    final RedBagReceiveCallback callback;

    ReturnMainAfterRedBagFailRunnable(RedBagReceiveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (MainActivity.getInstance() != null) {
            MainActivity.getInstance().refreshHome();
        }
    }
}
