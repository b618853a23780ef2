/*
 * Reads the string fields "url" and "PM2_5" from a JSON reply with org.json and gives both to the
 * listener in a map. A reply missing either key and an HTTP failure both end the same way:
 * MyAPP.notifyResult gets flag false, a fixed network-trouble message and a null map, so the
 * listener never sees an exception or code.
 */
package com.melbelor.airdetetor.net;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.utils.HttpAaynClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class PublishesPm25Callback extends RequestCallBack<String> {

	
	final OnMyResult onResult;
	
	PublishesPm25Callback(OnMyResult result){
		onResult=result;
	}
	
	
	@Override
	public void onSuccess(ResponseInfo<String> value) {
		
		// If either key is missing, getString throws JSONException, the trace is printed and the
		// listener is told the request failed.
		try {
			JSONObject obj=new JSONObject(value.result);
			String publishes_url=obj.getString("url");
			String pm2_5=obj.getString("PM2_5");
			
			Map<String, Object>mp=new HashMap<String, Object>();
			// The "url" value is stored under the key "publishes_id", so listeners must read that
			// key. Example: {"url":"u1","PM2_5":"35"} yields publishes_id=u1 and pm2_5=35.
			mp.put("publishes_id", publishes_url);
			mp.put("pm2_5", pm2_5);
			
			onResult.onResult(true, "", mp);
			
		} catch (JSONException e) {
			e.printStackTrace();
			if(onResult!=null)
				MyAPP.notifyResult(false, "网络状态不佳，请稍后再试", null, onResult);
		}
		
	}

	@Override
	public void onFailure(HttpException error, String value) {
		error.printStackTrace();
		// Logs the exception text and then the library's message as two separate error lines.
		HttpAaynClient.HttpLogError(""+error.toString());
		HttpAaynClient.HttpLogError(""+value);
		if(onResult!=null)
			MyAPP.notifyResult(false, "网络状态不佳，请稍后再试", null, onResult);
	}

}
