/*
 * Handles the reply to the phone-existence check. A true success flag in the JSON leads to
 * sendSmsCode. A false flag or a failed request shows an account-missing toast, sets countdown to
 * 0 and makes the send-code button clickable again.
 */
package com.melbelor.airdetetor.activity;

import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.utils.HttpAaynClient.PhoneExistResult;

import org.apache.http.Header;

class PhoneExistResponseHandler extends BaseJsonHttpResponseHandler {

	final ForgetActivity activity;

	PhoneExistResponseHandler(ForgetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			String rawJsonResponse, Object response) {
		HttpAaynClient.HttpLogInfor(rawJsonResponse);
		Gson gson = new Gson();
		// The button stays unclickable from here unless the check below fails.
		activity.sendCodeButton.setClickable(false);
		PhoneExistResult result = gson.fromJson(rawJsonResponse,
				PhoneExistResult.class);
		if (result.success) {
			activity.sendSmsCode();
		} else {
			Toast.makeText(activity, "帐号不存在", Toast.LENGTH_SHORT).show();
			activity.countdown = 0;
			activity.sendCodeButton.setClickable(true);
		}

	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			String rawJsonData, Object errorResponse) {

		Toast.makeText(activity, "帐号不存在！", Toast.LENGTH_SHORT).show();
		activity.countdown = 0;
		activity.sendCodeButton.setClickable(true);
	}

	@Override
	protected Object parseResponse(String rawJsonData, boolean isFailure) {
		// Returns null; onSuccess parses the raw JSON string with Gson instead.
		return null;
	}

}
