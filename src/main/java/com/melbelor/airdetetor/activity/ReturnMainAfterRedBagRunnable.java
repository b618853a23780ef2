/*
 * Scheduled by PublishRedBagCallback after a successful claim. It refreshes home when MainActivity
 * has an instance, but does not pass on the chosen emptyMsg.
 */
package com.melbelor.airdetetor.activity;

class ReturnMainAfterRedBagRunnable implements Runnable {
    final PublishRedBagCallback callback;

    ReturnMainAfterRedBagRunnable(PublishRedBagCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (MainActivity.getInstance() != null) {
            MainActivity.getInstance().refreshHome();
        }
    }
}
