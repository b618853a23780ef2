/*
 * Shows the "加载成功" bottom tip on the hot fragment. It is posted with a delay after a load-more
 * that returned items.
 */
package com.melbelor.airdetetor.fragment;

class HotLoadSuccessToast implements Runnable {
    final HotLoadMoreResultCallback loadCallback;

    HotLoadSuccessToast(HotLoadMoreResultCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void run() {
        loadCallback.hotFragment.showBottomTip("加载成功");
    }
}
