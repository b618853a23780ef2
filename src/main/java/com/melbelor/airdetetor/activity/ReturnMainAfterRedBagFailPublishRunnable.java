/*
 * Scheduled by PublishRedBagCallback one second after a failed red-packet claim. It refreshes
 * MainActivity's home if an instance exists and otherwise does nothing.
 */
package com.melbelor.airdetetor.activity;

class ReturnMainAfterRedBagFailPublishRunnable implements Runnable {
    final PublishRedBagCallback callback;

    ReturnMainAfterRedBagFailPublishRunnable(PublishRedBagCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (MainActivity.getInstance() != null) {
            MainActivity.getInstance().refreshHome();
        }
    }
}
