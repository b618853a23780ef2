package com.melbelor.airdetetor.net;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.melbelor.airdetetor.application.MyAPP;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extracts only the "my_coupon_url" string and returns it under "data".
 */
final class CouponUrlCallback extends RequestCallBack<String> {
    final OnMyResult onResult;
    
    CouponUrlCallback(final OnMyResult onResult) {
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
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        try {
            // A non-JSON body or a missing key raises a JSONException, after which onResult is
            // called with a failure.
            final String couponUrl = new JSONObject(responseInfo.result).getString("my_coupon_url");
            Log.i("lunbo", "value.result" + couponUrl);
            hashMap.put("data", couponUrl);
            this.onResult.onResult(true, "", hashMap);
        }
        catch (JSONException ex) {
            ex.printStackTrace();
            this.onResult.onResult(false, "", hashMap);
        }
    }
}
