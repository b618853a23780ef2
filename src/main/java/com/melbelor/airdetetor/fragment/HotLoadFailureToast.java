/*
 * Shows the "加载失败" bottom tip on the hot fragment. It is posted with a delay by
 * HotLoadMoreResultCallback when loading more fails.
 */
package com.melbelor.airdetetor.fragment;

class HotLoadFailureToast implements Runnable {
    final HotLoadMoreResultCallback loadCallback;

    HotLoadFailureToast(HotLoadMoreResultCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void run() {
        loadCallback.hotFragment.showBottomTip("加载失败");
    }
}
