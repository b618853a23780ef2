/*
 * Receives the mall URL response and parses the raw JSON body with Gson into a UrlResult. If
 * parsing yields an object, it opens DemoActivity with the URL as the "url" extra, starting it
 * through the fragment reached via the click listener. A null parse shows a network-error toast,
 * and HTTP failures produce no visible effect.
 */
package com.melbelor.airdetetor.fragment;

import android.content.Intent;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.melbelor.airdetetor.activity.DemoActivity;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.utils.HttpAaynClient.UrlResult;
import com.melbelor.airdetetor.utils.ToastUtil;

import org.apache.http.Header;

class MallUrlResponseHandler extends BaseJsonHttpResponseHandler {
    final MallLinkClickListener mallLinkClickListener;

    MallUrlResponseHandler(MallLinkClickListener listener) {
        this.mallLinkClickListener = listener;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Object response) {
        // parseResponse below returns null, so the typed response argument carries nothing and the
        // raw string is parsed here instead.
        UrlResult result = new Gson().fromJson(rawJsonResponse, UrlResult.class);
        if (result != null) {
            Intent intent = new Intent(MyAPP.getInstance(), DemoActivity.class);
            intent.putExtra("url", result.url);
            // The intent is built on the application context but started from the fragment, which
            // ties the launch to the fragment's host activity.
            this.mallLinkClickListener.userInforFragment.startActivity(intent);
            return;
        }
        ToastUtil.show(MyAPP.getInstance(), "网络通信异常，请稍后再试~");
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Object errorResponse) {
    }

    @Override
    protected Object parseResponse(String rawJsonData, boolean isFailure) {
        // Returning null skips the library's own parsing, leaving all parsing to onSuccess.
        return null;
    }
}
