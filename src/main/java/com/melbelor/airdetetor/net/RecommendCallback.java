/*
 * Treats any completed response as success without reading its body, calling onResult with true,
 * an empty message and null data. A transport failure is passed to MyAPP.notifyResult with false
 * and the fixed failure message.
 */
package com.melbelor.airdetetor.net;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.melbelor.airdetetor.application.MyAPP;

final class RecommendCallback extends RequestCallBack<String> {
    final OnMyResult onResult;
    
    RecommendCallback(final OnMyResult onResult) {
        this.onResult = onResult;
    }
    
    @Override
    public void onFailure(final HttpException ex, final String msg) {
        ex.printStackTrace();
        // A null onResult is tolerated only on failure; onSuccess calls it without a check.
        if (this.onResult != null) {
            MyAPP.notifyResult(false, "\u7f51\u7edc\u72b6\u6001\u4e0d\u4f73\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", null, this.onResult);
        }
    }
    
    @Override
    public void onSuccess(final ResponseInfo<String> responseInfo) {
        // Data is null rather than an empty map, so callers must not look up keys.
        this.onResult.onResult(true, "", null);
    }
}
