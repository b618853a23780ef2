/*
 * Handles the reply to the SMS code check. A true success flag stops the countdown and opens
 * ResetPasswordActivity with the entered phone number. A false flag or a failed request shows a
 * wrong-code toast. Every path makes the send-code button clickable again.
 */
package com.melbelor.airdetetor.activity;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.utils.HttpAaynClient.RegisterResult;

import org.apache.http.Header;

class VerifyCodeResponseHandler extends BaseJsonHttpResponseHandler {
	
	final ForgetActivity activity;

	VerifyCodeResponseHandler(ForgetActivity forgetActivity) {
		activity = forgetActivity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			String rawJsonResponse, Object response) {

		HttpAaynClient.HttpLogInfor(rawJsonResponse);
		Gson gson = new Gson();
		RegisterResult result = gson.fromJson(rawJsonResponse,
				RegisterResult.class);
		if (result.success) {
			activity.countdown = 0;
			activity.sendCodeButton.setClickable(true);
			Intent intent = new Intent();
			// NO_HISTORY keeps the reset screen off the back stack once the user leaves it.
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			intent.putExtra("phone", activity.getPhone());
			intent.setClass(activity, ResetPasswordActivity.class);
			// Because it is started with request code 0, the result comes back to ForgetActivity's
			// onActivityResult.
			activity.startActivityForResult(intent, 0);
		} else {
			activity.sendCodeButton.setClickable(true);
			Toast.makeText(activity, "验证码不正确", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			String rawJsonData, Object errorResponse) {

		Toast.makeText(activity, "验证码不正确", Toast.LENGTH_SHORT).show();
		HttpAaynClient.HttpLogError(rawJsonData);
		activity.sendCodeButton.setClickable(true);
	}

	@Override
	protected Object parseResponse(String rawJsonData, boolean isFailure) {
		return null;
	}

}
