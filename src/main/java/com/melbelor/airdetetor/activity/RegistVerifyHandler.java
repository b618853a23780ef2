/*
 * Handles the SMS code check during registration. A successful check stops the countdown, unlocks
 * the code button and goes on to submitRegistration. A rejected code shows a wrong-code toast, and
 * a failed request logs the body. In both of those cases the code and register buttons are
 * unlocked so the user can retry.
 */
package com.melbelor.airdetetor.activity;

import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.melbelor.airdetetor.utils.HttpAaynClient;

import org.apache.http.Header;

class RegistVerifyHandler extends BaseJsonHttpResponseHandler {

	final RegistActivity activity;

	RegistVerifyHandler(RegistActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Object response) {
		HttpAaynClient.HttpLogInfor(rawJsonResponse);
		Gson gson = new Gson();
		HttpAaynClient.RegisterResult registerResult = gson.fromJson(rawJsonResponse, HttpAaynClient.RegisterResult.class);
		if (registerResult.success) {
			// Only the code button is unlocked here; the register button stays locked while
			// submitRegistration runs.
			activity.countdown = 0;
			activity.getCodeButton.setClickable(true);
			activity.submitRegistration();
		} else {
			Toast.makeText(activity, "验证码不正确", Toast.LENGTH_SHORT).show();
			activity.getCodeButton.setClickable(true);
			activity.registerButton.setClickable(true);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
						  Object errorResponse) {
		HttpAaynClient.HttpLogError(rawJsonData);
		activity.getCodeButton.setClickable(true);
		activity.registerButton.setClickable(true);
	}

	@Override
	protected Object parseResponse(String rawJsonData, boolean isFailure) {
		return null;
	}

}
