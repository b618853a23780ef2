/*
 * Saves the topic keywords from a successful splash request to shared preferences, using the app
 * singleton as context. A failure shows a network-error toast and keeps what was stored before.
 */
package com.melbelor.airdetetor.activity;

import android.util.Log;

import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.TopicKeyword;
import com.melbelor.airdetetor.net.OnMyResult;
import com.melbelor.airdetetor.utils.SharedPreferencesTool;
import com.melbelor.airdetetor.utils.ToastUtil;

import java.util.Map;

class SplashTopicResultCallback implements OnMyResult {
	final SplashActivity activity;
	
	SplashTopicResultCallback(SplashActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(boolean succeed, String msg, Map<String, Object> value) {
		if (succeed) {
			// The "data" entry is cast to TopicKeyword, so the request must put that type under
			// that key.
			TopicKeyword topicKeyword= (TopicKeyword) value.get("data");
			Log.i("7788","topicKeyword"+topicKeyword);
			SharedPreferencesTool.getInstance().saveTopicKeyword(topicKeyword,MyAPP.getInstance());
		} else {
			ToastUtil.show(activity,"网络通信异常，请稍后再试~");
		}
	}
}
