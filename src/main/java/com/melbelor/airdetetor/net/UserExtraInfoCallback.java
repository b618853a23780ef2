/*
 * Turns the reply to a request for extra user information into a listener call. Success logs the
 * body, parses it into HttpUserExtraInforResult, the same model the save callback fills, and
 * passes it under "data" with flag true and a null message. Failure logs the exception code and
 * passes flag false, the library message and a map of the HttpException and its code.
 */
package com.melbelor.airdetetor.net;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.utils.httpresult.HttpUserExtraInforResult;

import java.util.HashMap;

final class UserExtraInfoCallback extends RequestCallBack<String> {

	final OnMyResult myResult;
	UserExtraInfoCallback(OnMyResult result) {
		this.myResult =  result;
	}
	@Override
	public void onSuccess(ResponseInfo<String> value) {
		HttpAaynClient.HttpLogInfor("getUserExtraInfo success value:" +value.result.toString());
		// Parsing happens only when a listener exists; a null listener leaves only the log line.
		if (myResult != null) {
			 HttpUserExtraInforResult data=JSON.parseObject(value.result,
					 HttpUserExtraInforResult.class);
			 
			 HashMap<String, Object> map =new HashMap<String, Object>();
			 map.put("data", data);
			 
			 myResult.onResult(true, null, map);
			 
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		HttpAaynClient.HttpLogInfor("getUserExtraInfo failure  value:"+error.getExceptionCode());
		if (myResult != null) {
			
			HashMap<String, Object> map =new HashMap<String, Object>();
			
			// "msg" holds the exception object and "code" holds its numeric exception code.
			map.put("msg", error);
			map.put("code", error.getExceptionCode());
			
			myResult.onResult(false, msg, map);
		}
		
	}

}
