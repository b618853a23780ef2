/*
 * Turns the reply to a login request into a listener call. Success logs the body, parses it with
 * fastjson into HttpLoginResult and passes it under "data" with flag true and an empty message.
 * Failure logs the message and exception code, then passes flag false, the library message and a
 * map of the HttpException and its code.
 */
package com.melbelor.airdetetor.net;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.melbelor.airdetetor.utils.httpresult.HttpLoginResult;

import java.util.HashMap;
import java.util.Map;

final class LoginCallback extends RequestCallBack<String>{

	final OnMyResult myResult;
	
	LoginCallback(OnMyResult result){
		this.myResult=result;
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> value) {
		Log.i("login", "value.result"+value.result.toString());
		HttpLoginResult resultdata = JSON.parseObject(value.result, HttpLoginResult.class);

		Map<String, Object> hashMap=new HashMap<String, Object>();
		// Listeners read the parsed login model back from the "data" key and cast it to
		// HttpLoginResult.
		hashMap.put("data", resultdata);
		
		myResult.onResult(true, "", hashMap);
		
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Log.i("lunbo", "value.result"+msg+"  code :"+error.getExceptionCode());
		if (myResult!=null) {
			HashMap<String, Object> map=new HashMap<String, Object>();
			// "msg" holds the exception object; "code" holds the number from getExceptionCode.
			map.put("msg", error);
			map.put("code", error.getExceptionCode());
			myResult.onResult(false, msg, map);
		}
	}


}
