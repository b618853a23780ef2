/*
 * Runnable posted by LoadMoreResultCallback when a page returned items; it shows a
 * loaded-successfully tip.
 */
package com.melbelor.airdetetor.activity;

class LoadSuccessToast implements Runnable {

    final LoadMoreResultCallback owner;


    LoadSuccessToast(LoadMoreResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.showTip("加载成功");
    }
}
