/*
 * Stores the carousel data from a successful splash-screen request in shared preferences, using
 * the app singleton as context. On failure it only logs and shows a network-error toast, and any
 * saved carousel data stays in place.
 */
package com.melbelor.airdetetor.activity;

import android.util.Log;

import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.CarouselDataInfo;
import com.melbelor.airdetetor.net.OnMyResult;
import com.melbelor.airdetetor.utils.SharedPreferencesTool;
import com.melbelor.airdetetor.utils.ToastUtil;

import java.util.Map;

class SplashCarouselResultCallback implements OnMyResult {
	final SplashActivity activity;
	
	SplashCarouselResultCallback(SplashActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(boolean succeed, String msg, Map<String, Object> value) {
		if (succeed) {
			// The "data" entry is cast to CarouselDataInfo, so the request must put that type
			// under that key.
			CarouselDataInfo result = (CarouselDataInfo) value.get("data");

			Log.i("xie77", "value.result" + result);

			SharedPreferencesTool.getInstance().saveCarouselDataInfo(result,
					MyAPP.getInstance());
		} else {
			Log.i("xu", "222");
			ToastUtil.show(activity,"网络通信异常，请稍后再试~");
		}
	}
}
