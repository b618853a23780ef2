/*
 * Runnable posted by the discover load-more callback after a non-empty page to show the success
 * bottom tip.
 */
package com.melbelor.airdetetor.fragment;

class LoadSuccessDelayTask implements Runnable {

    final DiscoverLoadMoreCallback owner;

    LoadSuccessDelayTask(DiscoverLoadMoreCallback paramDiscoverLoadMoreCallback) {
        owner = paramDiscoverLoadMoreCallback;
    }

    public void run() {
        owner.owner.showBottomTip("加载成功");
    }
}
