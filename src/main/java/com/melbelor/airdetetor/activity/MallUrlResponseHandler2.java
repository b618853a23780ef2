/*
 * Handles the reply to the mall URL request started from the camera screen. Gson reads the raw
 * body into a UrlResult, whose url opens in DemoActivity. When nothing parses, a network-error
 * toast is shown instead.
 */
package com.melbelor.airdetetor.activity;

import android.content.Intent;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.melbelor.airdetetor.utils.HttpAaynClient.UrlResult;
import com.melbelor.airdetetor.utils.ToastUtil;

import org.apache.http.Header;

class MallUrlResponseHandler2 extends BaseJsonHttpResponseHandler {

    final PublicTakePictureListener listener;

    MallUrlResponseHandler2(PublicTakePictureListener publicTakePictureListener) {
        listener = publicTakePictureListener;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
                          Object errorResponse) {
    }

    @Override
    protected Object parseResponse(String rawJsonData, boolean isFailure) {
        // Returning null leaves parsing to onSuccess, which works on the raw body.
        return null;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonData, Object response) {
        Gson gson = new Gson();
        UrlResult urlResult = gson.fromJson(rawJsonData, UrlResult.class);
        // Gson gives null for an empty body, so that case reaches the toast branch.
        if (urlResult != null) {
            Intent intent = new Intent(listener.activity, DemoActivity.class);
            intent.putExtra("url", urlResult.url);
            listener.activity.startActivity(intent);
        } else {
            ToastUtil.show(listener.activity, "网络通信异常，请稍后再试~");
        }
    }
}
