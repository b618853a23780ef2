/*
 * Parses weather data from the response body into a WeatherInfo with fastjson and hands it to
 * onResult under "data" with success true and an empty message. The raw body is logged under the
 * "city" tag first. On a transport failure the stack trace is printed and MyAPP.notifyResult is
 * called with false, the fixed failure message and null data.
 */
package com.melbelor.airdetetor.net;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.WeatherInfo;

import java.util.HashMap;

final class WeatherCallback extends RequestCallBack<String> {
    final OnMyResult onResult;
    
    WeatherCallback(final OnMyResult onResult) {
        this.onResult = onResult;
    }
    
    @Override
    public void onFailure(final HttpException ex, final String msg) {
        ex.printStackTrace();
        if (this.onResult != null) {
            MyAPP.notifyResult(false, "\u7f51\u7edc\u72b6\u6001\u4e0d\u4f73\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", null, this.onResult);
        }
    }
    
    @Override
    public void onSuccess(final ResponseInfo<String> responseInfo) {
        // responseInfo.result is dereferenced here, so a null body throws before the parse is
        // attempted.
        Log.i("city", "value.result" + responseInfo.result.toString());
        // A malformed body makes fastjson throw here, and onResult then gets no call.
        final WeatherInfo weatherInfo = JSON.parseObject(responseInfo.result, WeatherInfo.class);
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("data", weatherInfo);
        this.onResult.onResult(true, "", hashMap);
    }
}
