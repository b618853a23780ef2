/*
 * Logs the search response under the "search" tag, parses it into BusinessData with fastjson and
 * passes it to onResult as the "data" entry with success true and an empty message. Transport
 * failures reach MyAPP.notifyResult with false, the fixed failure message and null data.
 */
package com.melbelor.airdetetor.net;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.BusinessData;

import java.util.HashMap;

final class SearchCallback extends RequestCallBack<String> {
    final OnMyResult onResult;
    
    SearchCallback(final OnMyResult onResult) {
        this.onResult = onResult;
    }
    
    @Override
    public void onFailure(final HttpException ex, final String msg) {
        ex.printStackTrace();
        // A null onResult is tolerated only on failure.
        if (this.onResult != null) {
            MyAPP.notifyResult(false, "\u7f51\u7edc\u72b6\u6001\u4e0d\u4f73\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", null, this.onResult);
        }
    }
    
    @Override
    public void onSuccess(final ResponseInfo<String> responseInfo) {
        // responseInfo.result must be non-null here. The raw body is logged before parsing, so it
        // is visible even when parsing then fails.
        Log.i("search", "///" + responseInfo.result.toString());
        final BusinessData businessData = JSON.parseObject(responseInfo.result, BusinessData.class);
        // If businessData is null, this log line throws and onResult is never reached.
        Log.i("search", "///" + businessData.getDatas());
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("data", businessData);
        this.onResult.onResult(true, "", hashMap);
    }
}
