/*
 * Parses the response body into a CarouselDataInfo with fastjson and reports it to onResult under
 * the key "data", with success true and an empty message. Transport failures are logged under the
 * "lunbo" tag and forwarded to MyAPP.notifyResult with the fixed failure message and null data.
 */
package com.melbelor.airdetetor.net;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.CarouselDataInfo;

import java.util.HashMap;

final class CarouselsCallback extends RequestCallBack<String> {
    final OnMyResult onResult;
    
    CarouselsCallback(final OnMyResult onResult) {
        this.onResult = onResult;
    }
    
    @Override
    public void onFailure(final HttpException ex, final String msg) {
        Log.i("lunbo", "value.result" + msg);
        ex.printStackTrace();
        // A null onResult is tolerated only on failure; onSuccess calls it without a check.
        if (this.onResult != null) {
            MyAPP.notifyResult(false, "\u7f51\u7edc\u72b6\u6001\u4e0d\u4f73\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", null, this.onResult);
        }
    }
    
    @Override
    public void onSuccess(final ResponseInfo<String> responseInfo) {
        // Logs the raw body before parsing. responseInfo.result must be non-null, since calling
        // toString on it would otherwise throw before onResult is reached.
        Log.i("lunbo", "value.result" + responseInfo.result.toString());
        final CarouselDataInfo carouselDataInfo = JSON.parseObject(responseInfo.result, CarouselDataInfo.class);
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("data", carouselDataInfo);
        this.onResult.onResult(true, "", hashMap);
    }
}
