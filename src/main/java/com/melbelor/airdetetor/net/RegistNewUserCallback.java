/*
 * Turns the reply to a registration request into a listener call. Success logs the raw body,
 * parses it into HttpRegistNewUserResult and passes it under "data" with flag true. Failure logs
 * the exception code and passes flag false, the library message and a map of the HttpException and
 * its code. Without a listener, both paths only log.
 */
package com.melbelor.airdetetor.net;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.utils.httpresult.HttpRegistNewUserResult;

import java.util.HashMap;

final class RegistNewUserCallback extends RequestCallBack<String>{

	final OnMyResult myResult;
	RegistNewUserCallback(OnMyResult result){
		this.myResult = result;
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> value) {
		
		HttpAaynClient.HttpLogInfor("registNewUser success value:" +value.result.toString());
		// Parsing happens only when a listener exists, so no JSON work is done for a null
		// listener.
		if (myResult != null) {
			HttpRegistNewUserResult data=JSON.parseObject(value.result,
					HttpRegistNewUserResult.class);
			
			HashMap<String, Object> map=new HashMap<String, Object>();
			map.put("data", data);
			
			// The message is null here, not empty as in some other callbacks in this package, so
			// listeners that show it must allow null.
			myResult.onResult(true, null, map);
			
		}
		
		
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		HttpAaynClient.HttpLogInfor("registNewUser failure  value:"+error.getExceptionCode());
		if (myResult != null) {
			
			HashMap<String, Object> map=new HashMap<String, Object>();
			map.put("msg", error);
			// "code" carries getExceptionCode, the value listeners branch on to tell failure kinds
			// apart.
			map.put("code", error.getExceptionCode());
			myResult.onResult(false, msg, map);
			
		}
		
	}

}
