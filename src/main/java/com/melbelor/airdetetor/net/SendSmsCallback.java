/*
 * Turns the reply to an SMS-sending request into a listener call. Success logs the body, parses it
 * into HttpSendSMSResult and passes it under "data" with flag true and a null message. Failure
 * logs the exception code and passes flag false, the library message and a map of the
 * HttpException and its code. Without a listener, only the log lines remain.
 */
package com.melbelor.airdetetor.net;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.utils.httpresult.HttpSendSMSResult;

import java.util.HashMap;

final class SendSmsCallback extends RequestCallBack<String>{

	final OnMyResult myResult;
	
	SendSmsCallback(OnMyResult result){
		this.myResult = result;
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> value) {
		HttpAaynClient.HttpLogInfor("requestSendSMS success value:" +value.result.toString());
		if (myResult != null) {
			
			// Parsing is inside the listener check, so a null listener skips the JSON work.
			HttpSendSMSResult data = JSON.parseObject(value.result,HttpSendSMSResult.class);
			
			HashMap<String, Object> map=new HashMap<String, Object>();
			
			map.put("data", data);
			
			myResult.onResult(true, null, map);
		}
		
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		HttpAaynClient.HttpLogInfor("requestSendSMS failure  value:"+error.getExceptionCode());
		if (myResult != null) {
			
			HashMap<String, Object> map=new HashMap<String, Object>();
		
			// "msg" holds the exception object; its text reaches the listener only through the
			// second onResult argument.
			map.put("msg", error);
			map.put("code", error.getExceptionCode());
			
			myResult.onResult(false, msg, map);
		}
		
	}

}
