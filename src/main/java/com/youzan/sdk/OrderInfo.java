/*
 * Turns a JSON string into an order holder with an order number and shop id. parseJson rejects
 * empty input and unparseable JSON, then fromJsonObject copies whichever of the two fields are
 * present; absent fields stay null. Any failure gives a null result and an error log rather than
 * an exception.
 */
package com.youzan.sdk;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe : JS Order Info Object
 */
final class OrderInfo {

    private String orderNo;
    private String kdtId;

    /**
     * Constructor Method
     */
    private OrderInfo() {

    }

    /**
     * JS Json String -> OrderInfo Object
     *
     * @param jsonStr json String
     * @return OrderInfo
     */
    static OrderInfo fromJson(String jsonStr) {

        return parseJson(jsonStr);
    }

    /**
     * Parse JsonObject To OrderInfo Object
     *
     * @param jsonObject json object
     * @return order info
     */
    private static OrderInfo fromJsonObject(JSONObject jsonObject) {

        OrderInfo orderInfo = null;
        if (jsonObject != null) {

            orderInfo = new OrderInfo();

            // optString with a null fallback lets a missing key leave the field null instead of an
            // empty string, while a present non-string value is turned into text, e.g. the number
            // 123 comes back as "123".
            String kdtId = jsonObject.optString("kdt_id", null);//kdt_id
            if (kdtId != null) {
                orderInfo.setKdtId(kdtId);
            }

            String orderNo = jsonObject.optString("order_no", null);//order_no
            if (orderNo != null) {
                orderInfo.setOrderNo(orderNo);
            }
        } else {
            Logger.error("JSONObject Is Null On Parse Data, It Seems Shouldn't Happened");
        }

        return orderInfo;
    }

    /**
     * Parse Json String
     *
     * @param json json string
     * @return OrderInfo
     */
    private static OrderInfo parseJson(String json) {

        OrderInfo orderInfo = null;
        // TextUtils.isEmpty covers both null and "", so neither reaches the JSON parser.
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
                // A non-null jsonObject always yields a non-null OrderInfo, though its fields may
                // still be null.
                orderInfo = OrderInfo.fromJsonObject(jsonObject);

            } else {
                Logger.error("Create Js JSONObject Failed For :" + json);
            }
        } else {
            Logger.error("Js Json String Is Null");
        }
        return orderInfo;
    }

    String getKdtId() {
        return kdtId;
    }

    String getOrderNo() {
        return orderNo;
    }

    void setKdtId(String kdtId) {
        this.kdtId = kdtId;
    }

    void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
