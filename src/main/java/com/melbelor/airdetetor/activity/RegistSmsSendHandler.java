/*
 * Handles the SMS send response. On success it keeps the returned key as smsId. On a false success
 * or a failed request it zeroes the countdown so the user can request a code again.
 */
package com.melbelor.airdetetor.activity;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.utils.httpresult.HttpSendResult;

import org.apache.http.Header;

class RegistSmsSendHandler extends BaseJsonHttpResponseHandler {

	final RegistActivity activity;

	RegistSmsSendHandler(RegistActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Object response) {
		HttpAaynClient.HttpLogInfor(rawJsonResponse);
		Gson gson = new Gson();
		HttpSendResult sendResult = gson.fromJson(rawJsonResponse, HttpSendResult.class);
		if (sendResult.isSuccess()) {
			activity.smsId=sendResult.getKey();
		}else {
			// With countdown at 0, the next tick decrements it to -1, which is not above zero. The
			// handler then restores the retry label, resets the count to 60 and unlocks the
			// button.
			activity.countdown=0;
			activity.getCodeButton.setClickable(true);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
						  Object errorResponse) {
		activity.getCodeButton.setEnabled(true);
		activity.countdown = 0;
	}

	@Override
	protected Object parseResponse(String rawJsonData, boolean isFailure) {
		return null;
	}

}
