/*
 * Posted by LoadMoreResultCallback with a 400 ms delay after a failed load-more request; it shows
 * the bottom failure tip.
 */
package com.melbelor.airdetetor.fragment;

class LoadFailRunnable implements Runnable {

    final LoadMoreResultCallback callback;

    LoadFailRunnable(LoadMoreResultCallback loadmoreresultcallback) {
        callback = loadmoreresultcallback;
    }

    public void run() {
        callback.fragment.showBottomTip("加载失败");
    }
}
