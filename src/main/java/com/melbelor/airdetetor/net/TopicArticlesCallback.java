/*
 * Parses a topic articles reply with fastjson into TopicArticles, logs its toString form and
 * passes it under "data" with flag true and an empty message. On HTTP failure it prints the stack
 * trace, logs the library message and hands flag false, a fixed network-trouble message and a null
 * map to MyAPP.notifyResult.
 */
package com.melbelor.airdetetor.net;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.TopicArticles;

import java.util.HashMap;
import java.util.Map;

final class TopicArticlesCallback extends RequestCallBack<String> {

	
	final OnMyResult onResult;
	
	TopicArticlesCallback(OnMyResult result){
		onResult=result;
	}
	

	@Override
	public void onSuccess(ResponseInfo<String> value) {
		TopicArticles data=JSON.parseObject(value.result, TopicArticles.class);
		// This log uses the parsed object's toString, not the raw body.
		Log.i("tag8899","--请求onSuccess->"+data.toString());		
		Map<String, Object> mp=new HashMap<String, Object>();
		mp.put("data", data);
		onResult.onResult(true, "", mp);
	}

	@Override
	public void onFailure(HttpException error, String value) {
		error.printStackTrace();
		Log.i("log888","///"+value.toString());
		// Listeners get no exception or code, only the fixed message.
		if(onResult!=null)
			MyAPP.notifyResult(false, "网络状态不佳，请稍后再试", null, onResult);
	}



}
