/*
 * Parses the prepay query response into a WxPayInfo and only logs the outcome; a failed query is
 * logged too.
 */
package com.youzan.sdk;

class WxPayCallback implements HttpCallback {

    final YouzanJsBridge bridge;

    WxPayCallback(YouzanJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onFailure() {
        Logger.error("Http Query Failed On WXPay");

    }

    @Override
    public void onSuccess(String rawData) {
        WxPayInfo wxPayInfo = WxPayInfo.parse(rawData);
        if (wxPayInfo != null) {
            Logger.error("Get WxPay Data From You zan Server Success");
            // Logs the whole raw response, shown only when the logger's debug flag is on.
            Logger.error("WeiXin Pay Info Is: " + rawData);
        } else {
            Logger.error("Parse WxPay Data Failed");
        }
    }
}
