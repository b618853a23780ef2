/*
 * Loads one user's details from a reply that holds a list of results. Success parses the body into
 * HttpGetUserDetailInfoResult and passes the first entry of its results, an HttpUserDetailResult,
 * under "data" with flag true. An HTTP failure passes flag false, the library message and a map of
 * the HttpException and its code.
 */
package com.melbelor.airdetetor.net;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.utils.httpresult.HttpGetUserDetailInfoResult;
import com.melbelor.airdetetor.utils.httpresult.HttpUserDetailResult;

import java.util.HashMap;
import java.util.Map;

final class UserDetailCallback extends RequestCallBack<String>{

	final OnMyResult myResult;

	UserDetailCallback(OnMyResult result) {
		this.myResult = result;
	}

	@Override
	public void onSuccess(ResponseInfo<String> value) {
		Log.i("getdetail userinfor", "  "+value.result.toString());
		HttpGetUserDetailInfoResult userinfor = JSON.parseObject(value.result,HttpGetUserDetailInfoResult.class);
		// An empty results list logs an error and reports a failure to the listener.
		if(userinfor.getResults().size()>0){
			// Only the first entry is passed on; with results [A, B], the listener receives A and
			// B is dropped.
			HttpUserDetailResult detail  = userinfor.getResults().get(0);

			Map<String, Object> hashMap =new HashMap<String, Object>();
			
			hashMap.put("data", detail);
			
			myResult.onResult(true, "", hashMap);
		
			
		}else{
			
			HttpAaynClient.HttpLogError("no user were found!");
			// The map is empty, not null, so reading a key gives null, and there is no "code" key
			// to tell this case from an HTTP failure.
			myResult.onResult(false, "no user were found!", new HashMap<String, Object>());
			
		}

	}

	@Override
	public void onFailure(HttpException error, String msg) {
		
		// This path calls the listener without a null check, so a listener is required for this
		// callback.
		HashMap<String, Object> hashMap =new HashMap<String, Object>();

		hashMap.put("msg", error);
		hashMap.put("code", error.getExceptionCode());
		// The library message is passed as the text argument, and the exception itself goes under
		// "msg".
		myResult.onResult(false, msg, hashMap);
	}

}
