package com.youzan.sdk;

/**
 * Calls onUserInfo on the bridge's jsHandler, on whichever thread runs it.
 */
class JsHandlerSecondRunnable implements Runnable {

    final YouzanJsBridge bridge;

    JsHandlerSecondRunnable(YouzanJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.jsHandler.onUserInfo();
    }
}
