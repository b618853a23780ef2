/*
 * Parses a topic collect reply with fastjson into TopicCollect and passes it to the listener under
 * "data" with flag true and an empty message. On HTTP failure it prints the stack trace and hands
 * flag false, a fixed network-trouble message and a null map to MyAPP.notifyResult, so the
 * listener gets no code.
 */
package com.melbelor.airdetetor.net;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.TopicCollect;

import java.util.HashMap;
import java.util.Map;

final class TopicCollectCallback extends RequestCallBack<String> {

	
	final OnMyResult onResult;
	
	TopicCollectCallback(OnMyResult result){
		onResult=result;
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> value) {
		TopicCollect data=JSON.parseObject(value.result, TopicCollect.class);
		Map<String, Object>mp=new HashMap<String, Object>();
		mp.put("data", data);
		// The parsed TopicCollect is the only entry in the map.
		onResult.onResult(true, "", mp);
	}

	@Override
	public void onFailure(HttpException error, String value) {
		error.printStackTrace();
		if(onResult!=null)
			MyAPP.notifyResult(false, "网络状态不佳，请稍后再试", null, onResult);
	}

}
