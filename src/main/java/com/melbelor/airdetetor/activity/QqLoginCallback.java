/*
 * Receives the QQ OAuth result for LoginActivity. A completed login only logs the returned
 * object's text under the "tenceInfor" tag, and errors and cancellation are ignored.
 */
package com.melbelor.airdetetor.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqLoginCallback implements
		IUiListener {
	final LoginActivity activity;

	QqLoginCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Object arg0) {
		Gson gson = new Gson();
		Log.i("tenceInfor", " ----  " + arg0.toString());

	}

	@Override
	public void onError(UiError arg0) {

	}

	@Override
	public void onCancel() {

	}

}
