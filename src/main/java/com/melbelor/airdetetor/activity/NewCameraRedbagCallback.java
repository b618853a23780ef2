/*
 * Receives the red-bag rain request result for NewCameraActivity. On success,
 * publishDataManager.checkRedbagType classifies the result. The switch holds only a default case,
 * so every type leads straight to return, and a failed request is ignored.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.utils.PublishDataManager.RequestRedBagRainHttpCallback;
import com.melbelor.airdetetor.utils.httpresult.HttpRedbagRequestResult;

class NewCameraRedbagCallback implements RequestRedBagRainHttpCallback{
	final NewCameraActivity activity;

	NewCameraRedbagCallback(NewCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRequestRainSuccess(HttpRedbagRequestResult result) {
		int redbagType = activity.publishDataManager.checkRedbagType(result);
		
		switch (redbagType) {
		default:
			return;
		}
	}

	@Override
	public void onRequestRainFail() {
	}

}
