/*
 * Copies one real-time reading from a network result into the business-info activity's fields. On
 * failure it instead stops the activity's countdown timer and shows a communication-error ticker
 * on the real-time view.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.info.TVDataInfo;
import com.melbelor.airdetetor.net.OnMyResult;

import java.util.Map;

class BusinessInfoResultCallback2 implements OnMyResult {
	final BusinessInfoActivity activity;
	
	BusinessInfoResultCallback2(BusinessInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(boolean succeed, String msg, Map<String, Object> value) {
		// Cleared on every result, whether the call succeeded or failed.
		activity.dataLoaded = false;
		
		if (succeed) {
			TVDataInfo tv = (TVDataInfo) value.get("data");
			activity.realTimePm25 = tv.getPm2_5();
			activity.realTimePm10 = tv.getCarbon_dioxide();
			// Temperature and humidity are rounded to whole numbers before being stored as text,
			// so 23.6 becomes "24".
			long tem = Math.round(tv.getTemperature());
			long hum = Math.round(tv.getHumidity());
			activity.realTimeNo2 = String.valueOf(tem);
			activity.realTimeCo = String.valueOf(hum);
		} else {
			if (activity.countDownTimer != null) {
				activity.countDownTimer.cancel();
			}
			
			activity.realTimeDataView.setTimeTicker("通讯异常，当前暂时无法获得最新数据 >_<");
		}
	}
}
