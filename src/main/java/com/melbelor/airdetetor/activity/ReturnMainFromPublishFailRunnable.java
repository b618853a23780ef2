/*
 * Refreshes MainActivity's home screen when getInstance returns an instance; when it returns null,
 * the run does nothing.
 */
package com.melbelor.airdetetor.activity;

class ReturnMainFromPublishFailRunnable implements Runnable {
    final PublishDateActivity activity;

    ReturnMainFromPublishFailRunnable(PublishDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (MainActivity.getInstance() != null) {
            MainActivity.getInstance().refreshHome();
        }
    }
}
