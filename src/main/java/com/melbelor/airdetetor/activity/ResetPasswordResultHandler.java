/*
 * Handles the password reset response. When isSuccess is true, it sends the phone number and the
 * confirmed password back to the caller as username and password extras with RESULT_OK and closes
 * the screen. A null or false result, or a failed request, shows a reset-failed toast.
 */
package com.melbelor.airdetetor.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.utils.httpresult.HttpBooleanResult;

import org.apache.http.Header;

class ResetPasswordResultHandler extends BaseJsonHttpResponseHandler {

	final ResetPasswordActivity activity;

	ResetPasswordResultHandler(ResetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
						  String rawJsonResponse, Object response) {
		Gson gson = new Gson();

		// Prefixing "" turns a null body into the text "null" for the log instead of passing null.
		HttpAaynClient.HttpLogInfor("" + rawJsonResponse);

		HttpBooleanResult booleanResult = gson.fromJson(rawJsonResponse,
				HttpBooleanResult.class);
		// The null check covers an empty body, for which Gson returns null rather than an object.
		if (booleanResult != null && booleanResult.isSuccess()) {
			Intent intent = new Intent();
			intent.putExtra("username", activity.phone);
			intent.putExtra("password", activity.getConfirmPasswordText());
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		} else {
			Toast.makeText(activity, "重置失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
						  String rawJsonData, Object errorResponse) {
		HttpAaynClient.HttpLogError("" + rawJsonData);
		Toast.makeText(activity, "重置失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected Object parseResponse(String rawJsonData, boolean isFailure) {
		return null;
	}
}
