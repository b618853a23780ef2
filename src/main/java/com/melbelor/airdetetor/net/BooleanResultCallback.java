/*
 * Turns the string reply of an xUtils request into a call on an OnMyResult listener. On success,
 * fastjson parses the body into HttpBooleanResult, which is passed under "data" with flag true and
 * an empty message. On failure the listener gets flag false, the library's message and a map of
 * the exception and its code.
 */
package com.melbelor.airdetetor.net;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.melbelor.airdetetor.utils.httpresult.HttpBooleanResult;

import java.util.HashMap;
import java.util.Map;

final class BooleanResultCallback extends RequestCallBack<String>{
	
	
	/**
	 * Listener fixed by the constructor and told of each outcome; only the failure path checks it
	 * for null.
	 */
	final OnMyResult myResult;
	
	BooleanResultCallback(OnMyResult result){
		this.myResult=result;
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> value) {
		HttpBooleanResult data = JSON.parseObject(value.result, HttpBooleanResult.class);

		Map<String, Object> hashMap=new HashMap<String, Object>();
		hashMap.put("data", data);
		myResult.onResult(true, "", hashMap);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Log.i("lunbo", "  "+msg);
		if (myResult!=null) {
			HashMap<String, Object> map=new HashMap<String, Object>();
			// "msg" holds the HttpException object itself, not text; the text message travels as
			// the second argument of onResult.
			map.put("msg", error);
			map.put("code", error.getExceptionCode());
			myResult.onResult(false, msg, map);
		}
		
	}


}
