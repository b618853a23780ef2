/*
 * Runnable posted by LoadMoreResultCallback after a failed request; it shows a load-failed tip.
 */
package com.melbelor.airdetetor.activity;

class LoadFailToast implements Runnable {

    final LoadMoreResultCallback owner;

    LoadFailToast(LoadMoreResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.showTip("加载失败");
    }
}
