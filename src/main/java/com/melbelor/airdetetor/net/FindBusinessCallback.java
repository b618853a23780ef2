/*
 * Reads a JSON object from the response, converts each element of its "shop" array into a Shop
 * with Gson and passes the list to onResult under "shops". The server's "info" string is used as
 * the message. Missing keys or bad JSON are caught and reported through MyAPP.notifyResult with
 * the exception message, and transport failures use the fixed failure message.
 */
package com.melbelor.airdetetor.net;

import android.util.Log;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.Shop;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class FindBusinessCallback extends RequestCallBack<String> {
    final OnMyResult onResult;
    
    FindBusinessCallback(final OnMyResult onResult) {
        this.onResult = onResult;
    }
    
    @Override
    public void onFailure(final HttpException ex, final String msg) {
        ex.printStackTrace();
        Log.i("xie", "-onFailure---->:" + msg);
        if (this.onResult != null) {
            MyAPP.notifyResult(false, "\u7f51\u7edc\u72b6\u6001\u4e0d\u4f73\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", null, this.onResult);
        }
    }
    
    @Override
    public void onSuccess(final ResponseInfo<String> responseInfo) {
        try {
            final JSONObject jsonObject = new JSONObject(responseInfo.result);
            final HashMap<String, Object> hashMap = new HashMap<String, Object>();
            final ArrayList<Shop> list = new ArrayList<Shop>();
            // The value of "success" is read but not used. The call still throws if the key is
            // absent or not boolean, which routes to the catch branch.
            jsonObject.getBoolean("success");
            final String info = jsonObject.getString("info");
            // The "shop" value is fetched as a string and parsed again as an array, so a body like
            // {"success":true,"info":"ok","shop":[{...},{...}]} yields a two-element list.
            final JSONArray jsonArray = new JSONArray(jsonObject.getString("shop"));
            for (int i = 0; i < jsonArray.length(); ++i) {
                list.add(new Gson().fromJson(jsonArray.get(i).toString(), Shop.class));
            }
            hashMap.put("shops", list);
            this.onResult.onResult(true, info, hashMap);
        }
        catch (JSONException ex) {
            ex.printStackTrace();
            if (this.onResult != null) {
                MyAPP.notifyResult(false, ex.getMessage(), null, this.onResult);
            }
        }
    }
}
