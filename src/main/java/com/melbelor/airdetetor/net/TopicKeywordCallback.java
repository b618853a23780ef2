/*
 * Acts as the xUtils callback for a topic keyword request, reporting success with true and an
 * empty message. A transport failure prints the stack trace before MyAPP.notifyResult receives
 * false, the fixed failure message and null data. onSuccess has no null check on onResult, so a
 * listener must be supplied for a successful response to be delivered.
 */
package com.melbelor.airdetetor.net;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.TopicKeyword;

import java.util.HashMap;

/**
 * Parses the body into TopicKeyword and hands it to onResult under the single key "data".
 */
final class TopicKeywordCallback extends RequestCallBack<String> {
    final OnMyResult onResult;
    
    TopicKeywordCallback(final OnMyResult onResult) {
        this.onResult = onResult;
    }
    
    @Override
    public void onFailure(final HttpException ex, final String msg) {
        ex.printStackTrace();
        // A null onResult is allowed only on this failure path.
        if (this.onResult != null) {
            MyAPP.notifyResult(false, "\u7f51\u7edc\u72b6\u6001\u4e0d\u4f73\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", null, this.onResult);
        }
    }
    
    @Override
    public void onSuccess(final ResponseInfo<String> responseInfo) {
        // Nothing catches a fastjson parse error, so a malformed body ends the call without any
        // report.
        final TopicKeyword topicKeyword = JSON.parseObject(responseInfo.result, TopicKeyword.class);
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("data", topicKeyword);
        this.onResult.onResult(true, "", hashMap);
    }
}
