/*
 * Handles the result of a real-time reading request for the business info screen. It copies four
 * values from the returned TVDataInfo into the activity's string fields and pushes them into
 * realTimeDataView. When all four read "-1" or the request fails, it shows a ticker message
 * instead.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.info.TVDataInfo;
import com.melbelor.airdetetor.net.OnMyResult;

import java.util.Map;

class BusinessInfoResultCallback implements OnMyResult {

	final BusinessInfoActivity activity;

	BusinessInfoResultCallback(BusinessInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean succ, String message,
						 Map<String, Object> data) {
		activity.dataLoaded = false;
		if (succ) {
			TVDataInfo info = (TVDataInfo) data.get("data");
			activity.realTimePm25 = info.getPm2_5();
			activity.realTimePm10 = info.getCarbon_dioxide();
			activity.realTimeNo2 = String.valueOf(Math.round(info
					.getTemperature()));
			activity.realTimeCo = String.valueOf(Math.round(info
					.getHumidity()));
			// The hardware-off message shows only when all four strings equal "-1". Temperature
			// and humidity are rounded first, so a temperature of -0.6 also becomes "-1".
			if ("-1".equals(activity.realTimePm25)
					&& "-1".equals(activity.realTimePm10)
					&& "-1".equals(activity.realTimeNo2)
					&& "-1".equals(activity.realTimeCo)) {
				activity.realTimeDataView.setTimeTicker("检测硬件暂未开启,无法更新数据");
			} else {
				activity.realTimeDataView.setRealTimeData(activity.realTimePm25,
						activity.realTimePm10, activity.realTimeNo2, activity.realTimeCo);
			}
		} else {
			if (activity.countDownTimer != null){
				activity.countDownTimer.cancel();
			}
			activity.realTimeDataView.setTimeTicker("通讯异常，当前暂时无法获得最新数据 >_<");
		}
	}
}
