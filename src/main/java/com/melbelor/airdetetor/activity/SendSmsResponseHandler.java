/*
 * Handles the reply to the SMS send request. A true success flag stores the returned key as the
 * forget activity's sessionKey. A failed request re-enables the send-code button and sets
 * countdown to 0.
 */
package com.melbelor.airdetetor.activity;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.utils.HttpAaynClient.SendSMSResult;

import org.apache.http.Header;

class SendSmsResponseHandler extends BaseJsonHttpResponseHandler {

	final ForgetActivity activity;

	SendSmsResponseHandler(ForgetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			String rawJsonResponse, Object response) {
		Gson gson = new Gson();
		SendSMSResult result = gson.fromJson(rawJsonResponse,
				SendSMSResult.class);
		HttpAaynClient.HttpLogInfor(rawJsonResponse);
		HttpAaynClient.HttpLogInfor(result.key);
		// A reply whose success flag is false leaves sessionKey and the button unchanged.
		if (result.success) {
			activity.sessionKey = result.key;
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			String rawJsonData, Object errorResponse) {
		activity.sendCodeButton.setEnabled(true);
		activity.countdown = 0;
	}

	@Override
	protected Object parseResponse(String rawJsonData, boolean isFailure) {
		return null;
	}

}
