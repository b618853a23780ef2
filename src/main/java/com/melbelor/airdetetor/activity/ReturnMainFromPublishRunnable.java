/*
 * When MainActivity.getInstance() is non-null, its home is refreshed; a null instance makes this
 * runnable do nothing.
 */
package com.melbelor.airdetetor.activity;

class ReturnMainFromPublishRunnable implements Runnable {
    final PublishDateActivity activity;

    ReturnMainFromPublishRunnable(PublishDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (MainActivity.getInstance() != null) {
            MainActivity.getInstance().refreshHome();
        }

    }
}
