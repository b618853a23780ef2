/*
 * Parses a topic record reply with fastjson into TopicRecordArticles and passes it under "data"
 * with flag true and an empty message. On HTTP failure it prints the stack trace, logs the library
 * message and hands flag false, a fixed network-trouble message and a null map to
 * MyAPP.notifyResult.
 */
package com.melbelor.airdetetor.net;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.TopicRecordArticles;

import java.util.HashMap;
import java.util.Map;

final class TopicRecordArticlesCallback extends RequestCallBack<String> {

	
	final OnMyResult onResult;
	
	TopicRecordArticlesCallback(OnMyResult result){
		onResult=result;
	}
	
	
	@Override
	public void onSuccess(ResponseInfo<String> value) {
		TopicRecordArticles data=JSON.parseObject(value.result, TopicRecordArticles.class);
		
		Map<String, Object>mp=new HashMap<String, Object>();
		mp.put("data", data);
		onResult.onResult(true, "", mp);
	}

	@Override
	public void onFailure(HttpException error, String value) {
		error.printStackTrace();
		// The library message is logged here because the listener receives only the fixed text.
		Log.i("log888","///"+value.toString());
		
		if(onResult!=null)
			MyAPP.notifyResult(false, "网络状态不佳，请稍后再试", null, onResult);
	}

}
