/*
 * Runnable posted by the discover load-more callback after an empty page, showing the no-more-data
 * bottom tip.
 */
package com.melbelor.airdetetor.fragment;

class NoMoreDataTask implements Runnable {

    final DiscoverLoadMoreCallback owner;

    NoMoreDataTask(DiscoverLoadMoreCallback paramDiscoverLoadMoreCallback) {
        owner = paramDiscoverLoadMoreCallback;
    }

    public void run() {
        owner.owner.showBottomTip("没有更多数据");
    }
}
