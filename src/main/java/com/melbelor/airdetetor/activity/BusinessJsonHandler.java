/*
 * Receives the business response for the map screen. Gson turns the raw JSON into a YunBusiness,
 * which is stored on the activity and shown; a failure only logs the raw body.
 */
package com.melbelor.airdetetor.activity;

import com.fenvoria.YunBusiness;
import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.melbelor.airdetetor.utils.HttpAaynClient;

import org.apache.http.Header;

class BusinessJsonHandler extends BaseJsonHttpResponseHandler {
    final YunMapActivity activity;

    BusinessJsonHandler(YunMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Object response) {
        Gson gson = new Gson();  //创建Gson对象
        // The raw string is parsed here because parseResponse yields null, so the typed response
        // argument carries nothing.
        activity.business = gson.fromJson(rawJsonResponse, YunBusiness.class);
        activity.showBusinessInfo(activity.business);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Object errorResponse) {
        HttpAaynClient.HttpLogError(rawJsonData);
    }

    @Override
    protected Object parseResponse(String rawJsonData, boolean isFailure) {
        // Returning null skips the library's own parsing.
        return null;
    }

}
