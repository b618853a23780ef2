/*
 * Turns the reply to an image upload into a listener call. Success parses the body into
 * HttpUserDetailResult, the user detail model, and passes it under "data" with flag true and a
 * null message. Failure passes flag false, the library message and a map of the HttpException and
 * its code. Both log fixed text only, not the body or the code.
 */
package com.melbelor.airdetetor.net;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.utils.httpresult.HttpUserDetailResult;

import java.util.HashMap;

final class UploadImageCallback extends RequestCallBack<String>{

	final OnMyResult myResult;

	UploadImageCallback(OnMyResult result) {
		this.myResult = result;
	}

	@Override
	public void onSuccess(ResponseInfo<String> value) {
		HttpAaynClient.HttpLogInfor("upload image success");
		if (myResult != null) {
			
			// The upload reply is read as user detail, so listeners get the updated user record,
			// not just an upload status.
			HttpUserDetailResult result = JSON.parseObject(value.result,HttpUserDetailResult.class);
			
			HashMap<String, Object> map=new HashMap<String, Object>();
			map.put("data", result);
			
			myResult.onResult(true, null, map);
			
		}

	}

	@Override
	public void onFailure(HttpException error, String msg) {
		HttpAaynClient.HttpLogInfor("upload image failure");
		if (myResult != null) {
			
			HashMap<String, Object> map=new HashMap<String, Object>();
			map.put("msg", error);
			map.put("code", error.getExceptionCode());
			// Same failure map shape as the other user callbacks: exception under "msg", exception
			// code under "code".
			myResult.onResult(false, msg, map);
			
		}
		
	}

}
