/*
 * Parses a reply into RecnmmemdedArticlesInfos with fastjson and passes it to the listener under
 * "data" with flag true and an empty message. On HTTP failure it prints the stack trace and hands
 * flag false, a fixed network-trouble message and a null map to MyAPP.notifyResult, so the
 * listener gets no error code.
 */
package com.melbelor.airdetetor.net;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.RecnmmemdedArticlesInfos;

import java.util.HashMap;
import java.util.Map;

final class RecommendedArticlesCallback extends RequestCallBack<String> {

	final OnMyResult onResult;
	
	
	RecommendedArticlesCallback(OnMyResult result){
		onResult=result;
		
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> value) {
		
		RecnmmemdedArticlesInfos data=JSON.parseObject(value.result, RecnmmemdedArticlesInfos.class);
		
		Map<String, Object>mp=new HashMap<String, Object>();
		mp.put("data", data);
		onResult.onResult(true, "", mp);
	}

	@Override
	public void onFailure(HttpException error, String value) {
		error.printStackTrace();
		
		// The shown failure path needs a listener; without one only the stack trace is printed.
		if(onResult!=null)
			MyAPP.notifyResult(false, "网络状态不佳，请稍后再试", null, onResult);
	}

}
