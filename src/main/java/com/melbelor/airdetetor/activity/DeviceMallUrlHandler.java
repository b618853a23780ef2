/*
 * Handles the reply of the mall-address request. The JSON is parsed from the raw text, and a
 * parsed result opens DemoActivity with the address in the "url" extra. An unparsable reply shows
 * a network toast.
 */
package com.melbelor.airdetetor.activity;

import android.content.Intent;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.melbelor.airdetetor.utils.HttpAaynClient.UrlResult;
import com.melbelor.airdetetor.utils.ToastUtil;

import org.apache.http.Header;

/**
 * Opens the mall address from the reply in DemoActivity. A failed request shows nothing.
 */
class DeviceMallUrlHandler extends BaseJsonHttpResponseHandler {

    final MallClickListener listener;

    DeviceMallUrlHandler(MallClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Object response) {
        // parseResponse returns null, so the response argument is always null and the raw text is
        // parsed here.
        UrlResult urlResult = new Gson().fromJson(rawJsonResponse, UrlResult.class);
        // Gson returns null for an empty body, which takes the toast branch.
        if (urlResult != null) {
            Intent intent = new Intent(listener.activity, DemoActivity.class);
            intent.putExtra("url", urlResult.url);
            listener.activity.startActivity(intent);
        } else {
            ToastUtil.show(listener.activity, "网络通信异常，请稍后再试~");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
                          Object errorResponse) {
    }

    @Override
    protected Object parseResponse(String rawJsonData, boolean isFailure) {
        return null;
    }
}
