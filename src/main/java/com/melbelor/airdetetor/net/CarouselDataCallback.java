/*
 * Logs the reply to a carousel data request and hands it to an OnMyResult listener. On success the
 * raw body is logged through HttpAaynClient, parsed by fastjson into CarouselDataInfo and passed
 * under "data" with flag true. On failure the listener gets flag false, the library message, the
 * HttpException under "msg" and its exception code under "code".
 */
package com.melbelor.airdetetor.net;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.melbelor.airdetetor.info.CarouselDataInfo;
import com.melbelor.airdetetor.utils.HttpAaynClient;

import java.util.HashMap;
import java.util.Map;

final class CarouselDataCallback extends RequestCallBack<String> {

	
	final OnMyResult myResult;

	CarouselDataCallback(OnMyResult result) {
		this.myResult = result;
	}

	@Override
	public void onSuccess(ResponseInfo<String> value) {
		
		HttpAaynClient.HttpLogInfor(value.result.toString());
		
		CarouselDataInfo data = JSON.parseObject(value.result,
				CarouselDataInfo.class);

		Map<String, Object> mp = new HashMap<String, Object>();

		mp.put("data", data);


		// The message argument is an empty string on success, not null.
		myResult.onResult(true, "", mp);

	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// The error log joins the exception text and its code, so one line shows both before the
		// stack trace is printed below.
		HttpAaynClient.HttpLogError(error.getMessage()+"   code :"+ error.getExceptionCode());
		error.printStackTrace();
		if (myResult != null) {
		
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("msg", error);
			map.put("code", error.getExceptionCode());
			myResult.onResult(false, msg, map);
		}
	}

}
