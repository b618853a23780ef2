/*
 * Saves the string returned by a successful splash request as the stored URL in shared
 * preferences. On failure it logs and shows a network-error toast, and the old value stays.
 */
package com.melbelor.airdetetor.activity;

import android.util.Log;

import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.net.OnMyResult;
import com.melbelor.airdetetor.utils.SharedPreferencesTool;
import com.melbelor.airdetetor.utils.ToastUtil;

import java.util.Map;

class SplashUrlResultCallback implements OnMyResult {
	final SplashActivity activity;
	
	SplashUrlResultCallback(SplashActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(boolean succeed, String msg, Map<String, Object> value) {
		if (succeed) {
			// The "data" entry must be a String, or this cast throws ClassCastException.
			String result = (String) value.get("data");
			Log.i("xu", "1111111111111111//" + result);

			SharedPreferencesTool.getInstance().saveStringUrl(result, MyAPP.getInstance());
		} else {
			Log.i("xu", "11111");
			ToastUtil.show(activity,"网络通信异常，请稍后再试~");
		}
	}
}
