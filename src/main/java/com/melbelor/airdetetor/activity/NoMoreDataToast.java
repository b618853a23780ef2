/*
 * Runnable posted by LoadMoreResultCallback when a page came back empty; it shows a no-more-data
 * tip.
 */
package com.melbelor.airdetetor.activity;

class NoMoreDataToast implements Runnable {

    final LoadMoreResultCallback owner;

    NoMoreDataToast(LoadMoreResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.showTip("没有更多数据");
    }
}
