/*
 * Runnable posted by the discover load-more callback to show the failure bottom tip after a delay.
 */
package com.melbelor.airdetetor.fragment;

class LoadFailureDelayTask implements Runnable {

    final DiscoverLoadMoreCallback owner;

    LoadFailureDelayTask(DiscoverLoadMoreCallback paramDiscoverLoadMoreCallback) {
        owner = paramDiscoverLoadMoreCallback;
    }

    public void run() {
        owner.owner.showBottomTip("加载失败");
    }
}
