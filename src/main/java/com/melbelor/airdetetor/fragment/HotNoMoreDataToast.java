/*
 * Shows the "没有更多数据" bottom tip on the hot fragment. It is posted with a delay after a load-more
 * that returned an empty page.
 */
package com.melbelor.airdetetor.fragment;

class HotNoMoreDataToast implements Runnable {
    final HotLoadMoreResultCallback loadCallback;

    HotNoMoreDataToast(HotLoadMoreResultCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void run() {
        loadCallback.hotFragment.showBottomTip("没有更多数据");
    }
}
