/*
 * Posted by LoadMoreResultCallback with a 400 ms delay after an empty load-more page; it shows the
 * no-more-data bottom tip.
 */
package com.melbelor.airdetetor.fragment;

class NoMoreDataRunnable implements Runnable {

    final LoadMoreResultCallback callback;

    NoMoreDataRunnable(LoadMoreResultCallback loadmoreresultcallback) {
        callback = loadmoreresultcallback;
    }

    public void run() {
        callback.fragment.showBottomTip("没有更多数据");
    }
}
