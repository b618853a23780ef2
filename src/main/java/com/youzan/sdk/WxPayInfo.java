/*
 * Parses a prepay response into a holder of the fields needed to start a payment. parseJson
 * expects an envelope whose "response" object holds the fields and whose "error_response" object,
 * if present, carries msg and code; fromJsonObject then copies each field that exists. Each
 * failure, whether empty text, bad JSON, an error envelope or neither object, returns null and
 * logs rather than throwing.
 */
package com.youzan.sdk;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe : Http WeiXin Query Prepay Info Object
 */
final class WxPayInfo {

    /**
     * Fields stay null, and timestamp stays 0, when the response omits them.
     */
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private long timestamp;
    private String packageName;
    private String sign;
    private String orderResultUrl;

    /**
     * Constructor Method
     */
    private WxPayInfo() {

    }

    /**
     * Json String -> WxPayInfo Object
     *
     * @param jsonStr json String
     * @return WxPayInfo
     */
    static WxPayInfo parse(String jsonStr) {

        return parseJson(jsonStr);
    }

    /**
     * Parse JsonObject To WxPayInfo Object
     *
     * @param jsonObject json object
     * @return wxpay info
     */
    private static WxPayInfo fromJsonObject(JSONObject jsonObject) {

        WxPayInfo wxPayInfo = null;

        if (jsonObject != null) {

            // Created as soon as the object is non-null, so a "response" with none of the keys
            // still returns a non-null instance holding only defaults.
            wxPayInfo = new WxPayInfo();

            String appId = jsonObject.optString("appid", null);
            if (appId != null) {
                wxPayInfo.setAppId(appId);
            }
            String partnerId = jsonObject.optString("partnerid", null);
            if (partnerId != null) {
                wxPayInfo.setPartnerId(partnerId);
            }
            String prepayId = jsonObject.optString("prepayid", null);
            if (prepayId != null) {
                wxPayInfo.setPrepayId(prepayId);
            }
            String nonceStr = jsonObject.optString("noncestr", null);
            if (nonceStr != null) {
                wxPayInfo.setNonceStr(nonceStr);
            }
            String packageName = jsonObject.optString("package", null);
            if (packageName != null) {
                wxPayInfo.setPackageName(packageName);
            }
            // -1 marks a missing key, so a real timestamp of -1 is dropped and timestamp stays 0;
            // optLong also converts numeric strings, e.g. "42" gives 42.
            long timestamp = jsonObject.optLong("timestamp", -1);
            if (timestamp != -1) {
                wxPayInfo.setTimestamp(timestamp);
            }
            String sign = jsonObject.optString("sign", null);
            if (sign != null) {
                wxPayInfo.setSign(sign);
            }
            String orderResultUrl = jsonObject.optString("order_result_url", null);
            if (orderResultUrl != null) {
                wxPayInfo.setOrderResultUrl(orderResultUrl);
            }
        } else {
            Logger.error("JSONObject Is Null On Parse Data, It Seems Shouldn't Happened");
        }

        return wxPayInfo;
    }

    /**
     * Parse Json String
     *
     * @param json json string
     * @return WxPayInfo
     */
    private static WxPayInfo parseJson(String json) {

        WxPayInfo wxPayInfo = null;
        // Null and "" both stop here before parsing.
        if (!TextUtils.isEmpty(json)) {

            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
                jsonObject = null;
            } catch (Exception e) {
                e.printStackTrace();
                jsonObject = null;
            }

            if (jsonObject != null) {

                // optJSONObject returns null when the key is missing or its value isn't an object,
                // so a string-valued "response" counts as absent.
                JSONObject errorData = jsonObject.optJSONObject("error_response");
                JSONObject normalData = jsonObject.optJSONObject("response");

                // An error object wins: even with "response" present, any "error_response" yields
                // null. Example: {"response":{"appid":"a"}} gives an object with appId "a"; adding
                // "error_response":{"code":"1"} gives null.
                if (errorData == null && normalData != null) {
                    wxPayInfo = WxPayInfo.fromJsonObject(normalData);

                } else if (errorData != null) {
                    // A missing msg or code prints as the text "null" in the log.
                    String errorMsg = errorData.optString("msg", null);
                    String errorCode = errorData.optString("code", null);
                    Logger.error("Build Http Data Failed Because " + errorMsg + " Error Code Is " + errorCode);
                } else {
                    // Reached when neither envelope key holds an object, e.g. a bare {"appid":"a"}
                    // at the top level.
                    Logger.error("Build Http Data Failed For " + json);
                }

            } else {
                Logger.error("Create Http JSONObject Failed For :" + json);
            }

        } else {
            Logger.error("Http Json String Is Null");
        }
        return wxPayInfo;
    }

    void setAppId(String appId) {
        this.appId = appId;
    }

    void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    void setOrderResultUrl(String orderResultUrl) {
        this.orderResultUrl = orderResultUrl;
    }

    void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    void setSign(String sign) {
        this.sign = sign;
    }

    void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
