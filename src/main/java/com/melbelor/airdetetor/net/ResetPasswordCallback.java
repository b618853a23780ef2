/*
 * Turns the reply to a password-reset request into a listener call. Success parses the body with
 * fastjson into HttpResetPassword and passes it under "data" with flag true and a null message.
 * Failure passes flag false, the library message and a map of the HttpException and its code. A
 * null listener leaves only the log lines.
 */
package com.melbelor.airdetetor.net;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.utils.httpresult.HttpResetPassword;

import java.util.HashMap;

final class ResetPasswordCallback extends RequestCallBack<String> {

	final OnMyResult myResult;
	ResetPasswordCallback(OnMyResult result) {
		this.myResult = result;
	}
	@Override
	public void onSuccess(ResponseInfo<String> value) {
		// This log line and the failure log carry the "registNewUser" prefix, so search the logs
		// for that text.
		HttpAaynClient.HttpLogInfor("registNewUser success value:" +value.result.toString());
		if (myResult != null) {
			
			HttpResetPassword data = JSON.parseObject(value.result,HttpResetPassword.class);
			
			HashMap<String, Object> map =new HashMap<String, Object>();
			map.put("data", data);
			
			// A null message on success; listeners must not assume it is non-null.
			myResult.onResult(true, null, map);
		}
		
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		HttpAaynClient.HttpLogInfor("registNewUser failure  value:"+error.getExceptionCode());
		if (myResult != null) {
			HashMap<String, Object> map =new HashMap<String, Object>();
			map.put("msg", error);
			map.put("code", error.getExceptionCode());
			myResult.onResult(false, msg, map);
		}
	}

}
