/*
 * Handles the check of whether a phone number is already registered, run before an SMS code is
 * sent. A false success means the user does not exist, so the SMS is sent. A true success shows an
 * account-exists toast and unlocks the code button.
 */
package com.melbelor.airdetetor.activity;

import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.utils.httpresult.HttpBooleanResult;

import org.apache.http.Header;

class RegistAccountCheckHandler extends BaseJsonHttpResponseHandler {


	final RegistActivity activity;

	RegistAccountCheckHandler(RegistActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Object response) {
		HttpAaynClient.HttpLogInfor(rawJsonResponse);
		Gson gson = new Gson();
		// The button is locked first and stays locked for the SMS flow. Only the account-exists
		// branch and the failure branch unlock it.
		activity.getCodeButton.setClickable(false);
		HttpBooleanResult booleanResult = gson.fromJson(rawJsonResponse, HttpBooleanResult.class);
		//用户不存在
		if (!booleanResult.isSuccess()) {
			activity.sendSmsCode();
		}else {
			Toast.makeText(activity, "帐号已存在！", Toast.LENGTH_SHORT).show();
			activity.countdown = 0;
			activity.getCodeButton.setClickable(true);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
						  Object errorResponse) {
		activity.getCodeButton.setClickable(true);
	}

	@Override
	protected Object parseResponse(String rawJsonData, boolean isFailure) {
		return null;
	}

}
