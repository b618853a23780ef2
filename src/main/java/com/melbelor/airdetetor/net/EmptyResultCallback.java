/*
 * Reports only whether an xUtils request succeeded, logging the body and passing none of it on.
 * Success calls the listener with flag true, an empty message and a null map, so listeners must
 * not read data from it. Failure prints the stack trace and hands a fixed network-trouble message
 * to MyAPP.notifyResult.
 */
package com.melbelor.airdetetor.net;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.melbelor.airdetetor.application.MyAPP;

final class EmptyResultCallback extends RequestCallBack<String>{

	final OnMyResult onResult;
	
	EmptyResultCallback(OnMyResult result){
		onResult=result;
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> value) {
		
		Log.i("tag7788",""+value.result);
		onResult.onResult(true, "", null);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		
		error.printStackTrace();
		// The listener gets no exception or code here, only flag false, the fixed message and a
		// null map.
		if(onResult!=null)
			MyAPP.notifyResult(false, "网络状态不佳，请稍后再试", null, onResult);
	}

}
