package com.youzan.sdk;

/**
 * Calls onWebReady on the bridge's jsHandler, on whichever thread runs it.
 */
class JsHandlerFirstRunnable implements Runnable {

    final YouzanJsBridge bridge;

    JsHandlerFirstRunnable(YouzanJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.jsHandler.onWebReady();
    }
}
