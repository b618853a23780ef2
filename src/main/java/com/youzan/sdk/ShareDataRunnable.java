/*
 * Logs whether share data was obtained, then passes it, null included, to the bridge's jsHandler
 * on whichever thread runs it.
 */
package com.youzan.sdk;

class ShareDataRunnable implements Runnable {

    final YouzanJsBridge bridge;
    final ShareData shareData;

    ShareDataRunnable(YouzanJsBridge bridge, ShareData shareData) {
        this.bridge = bridge;
        this.shareData = shareData;
    }

    @Override
    public void run() {
        if (shareData != null) {
            Logger.error("Get Share Data From You zan Server Success");
        } else {
            Logger.error("Parse Share Data Failed");
        }
        bridge.jsHandler.onShareData(shareData);
    }
}
