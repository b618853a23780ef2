/*
 * Shows a "no more data" tip at the bottom of the topic list; the load-more callback posts it with
 * a 400 ms delay when a page comes back empty.
 */
package com.melbelor.airdetetor.fragment;

class NoMoreDataRunnable2 implements Runnable {
    final TopicLoadMoreResultCallback parentCallback;

    NoMoreDataRunnable2(TopicLoadMoreResultCallback callback) {
        this.parentCallback = callback;
    }

    @Override
    public void run() {
        this.parentCallback.topicFragment.showBottomTip("没有更多数据");
    }
}
