/*
 * Posted by LoadMoreResultCallback with a 400 ms delay after a non-empty load-more page; it shows
 * the bottom success tip.
 */
package com.melbelor.airdetetor.fragment;

class LoadSuccessRunnable implements Runnable {

    final LoadMoreResultCallback callback;

    LoadSuccessRunnable(LoadMoreResultCallback loadmoreresultcallback) {
        callback = loadmoreresultcallback;
    }

    public void run() {
        callback.fragment.showBottomTip("加载成功");
    }
}
