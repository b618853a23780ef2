/*
 * Receives the response to a user-info save request made with the async HTTP client and reports it
 * to UserInforActivity.
 */
package com.melbelor.airdetetor.activity;

import android.widget.Toast;

import com.loopj.android.http.BaseJsonHttpResponseHandler;

import org.apache.http.Header;

class UserInfoSaveResponseHandler extends BaseJsonHttpResponseHandler
{
	final UserInforActivity activity;
	
	UserInfoSaveResponseHandler(UserInforActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			String rawJsonResponse, Object response) {
		// Success hands off to message 4 of the activity's handler, which persists the user and
		// finishes the activity.
		activity.handler.sendEmptyMessage(4);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, String rawJsonData, Object errorResponse) {
		// Failure shows a toast and closes the dialog but keeps the activity open.
		Toast.makeText(activity, "请检查网络！", Toast.LENGTH_SHORT).show();
		if (activity.dialog != null) {
			activity.dismissDialog();
		}
	}

	@Override
	protected Object parseResponse(String rawJsonData, boolean isFailure)
			throws Throwable {
		// The body is not parsed, so onSuccess and onFailure receive null as the response object.
		return null;
	}
}
