/*
 * Runnable that ends the pull-to-refresh state of the business-info screen's list whenever it is
 * run.
 */
package com.melbelor.airdetetor.activity;

class BusinessRefreshTask implements Runnable {

    final BusinessInfoActivity activity;

    BusinessRefreshTask(BusinessInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshListView.onRefreshComplete();
    }
}
