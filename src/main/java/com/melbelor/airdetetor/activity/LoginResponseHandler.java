/*
 * Handles the account-existence check that LoginActivity starts. On a successful result it clears
 * the screen's error state and passes the account and password to loginManager.userLogin.
 * Otherwise it shows a "user does not exist" toast, dismisses the loading dialog and marks the
 * account row with the error drawable.
 */
package com.melbelor.airdetetor.activity;

import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.utils.httpresult.HttpBooleanResult;

import org.apache.http.Header;

class LoginResponseHandler extends BaseJsonHttpResponseHandler<Object> {
	final LoginActivity activity;

	LoginResponseHandler(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(int arg0, Header[] arg1, String arg2, Object arg3) {
		Gson gson = new Gson();
		// Gson returns null for an empty body and throws on malformed JSON, so a JSON object is
		// required before isSuccess is called.
		HttpBooleanResult result = gson.fromJson(arg2,
				HttpBooleanResult.class);
		if (result.isSuccess()) {
			activity.clearState();
			// On this path the loading dialog is left showing, unlike the two failure paths, which
			// both dismiss it.
			activity.loginManager.userLogin(activity.getAccount(), activity.getPassword());
		} else {
			Toast.makeText(activity, "用户不存在！", Toast.LENGTH_SHORT).show();
			activity.loadingDialog.dismiss();
			((RelativeLayout) activity.findViewById(R.id.layoutAccount))
					.setBackgroundResource(R.drawable.error);
		}
	}

	@Override
	public void onFailure(int arg0, Header[] arg1, Throwable arg2,
			String arg3, Object arg4) {
		// A network or HTTP failure logs both the throwable and the status code, then tells the
		// user to try again later.
		HttpAaynClient.HttpLogError(arg2.toString());
		HttpAaynClient.HttpLogError("i=" + arg0);
		Toast.makeText(activity, "网络通讯异常，请稍后再试~", Toast.LENGTH_SHORT).show();
		activity.loadingDialog.dismiss();
	}

	@Override
	protected Object parseResponse(String arg0, boolean arg1) {
		return null;
	}

}
