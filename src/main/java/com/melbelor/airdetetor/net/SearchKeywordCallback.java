/*
 * Parses the keyword response into a SearchKeyword with fastjson and delivers it to onResult under
 * "data" with success true and an empty message. The raw body and the parsed object are logged
 * under the "keyword" tag. On transport failure the message is logged and MyAPP.notifyResult
 * receives false, the fixed failure message and null data.
 */
package com.melbelor.airdetetor.net;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.SearchKeyword;

import java.util.HashMap;

final class SearchKeywordCallback extends RequestCallBack<String> {
    final OnMyResult onResult;
    
    SearchKeywordCallback(final OnMyResult onResult) {
        this.onResult = onResult;
    }
    
    @Override
    public void onFailure(final HttpException ex, final String msg) {
        Log.i("keyword", "value.result3" + msg);
        ex.printStackTrace();
        if (this.onResult != null) {
            MyAPP.notifyResult(false, "\u7f51\u7edc\u72b6\u6001\u4e0d\u4f73\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", null, this.onResult);
        }
    }
    
    @Override
    public void onSuccess(final ResponseInfo<String> responseInfo) {
        Log.i("keyword", "value.result1" + responseInfo.result.toString());
        final SearchKeyword searchKeyword = JSON.parseObject(responseInfo.result, SearchKeyword.class);
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("data", searchKeyword);
        // A null parse result throws on toString here, after the map is filled but before onResult
        // is called.
        Log.i("keyword", "searchKeyword2" + searchKeyword.toString());
        this.onResult.onResult(true, "", hashMap);
    }
}
