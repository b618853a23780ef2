/*
 * Turns the reply to a save of extra user information into a listener call. Success logs the raw
 * body, parses it into HttpUserExtraInforResult, logs it again as re-serialised JSON and passes it
 * under "data" with flag true. Failure logs the code and message as an error and passes flag false
 * with a map of the HttpException and its code.
 */
package com.melbelor.airdetetor.net;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.utils.httpresult.HttpUserExtraInforResult;

import java.util.HashMap;

final class SaveUserInfoCallback extends RequestCallBack<String> {

	final OnMyResult myResult;

	SaveUserInfoCallback(OnMyResult result) {
		this.myResult = result;
	}

	@Override
	public void onSuccess(ResponseInfo<String> value) {
		HttpAaynClient.HttpLogInfor("save http infor success value:"
				+ value.result.toString());
		if (myResult != null) {

			HttpUserExtraInforResult data = JSON.parseObject(value.result,
					HttpUserExtraInforResult.class);
			// Logging the object serialised back to JSON shows what the parsed model holds, which
			// can differ from the raw body above when fields don't match.
			HttpAaynClient.HttpLogInfor("model http infor success value:"
					+ JSON.toJSONString(data));
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("data", data);

			// The message is null on success.
			myResult.onResult(true, null, map);

		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// The code and the library message go into one error line, e.g. "save infor failure
		// value:0 msg: timeout".
		HttpAaynClient.HttpLogError("save infor failure  value:"
				+ error.getExceptionCode() + " msg: " + msg);
		if (myResult != null) {

			HashMap<String, Object> map = new HashMap<String, Object>();

			map.put("msg", error);
			map.put("code", error.getExceptionCode());

			myResult.onResult(false, msg, map);
		}
	}

}
