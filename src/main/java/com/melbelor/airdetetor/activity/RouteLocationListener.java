/*
 * Forwards each non-null location fix to the route activity's handler as message 1. The map and
 * route work is then done in the handler's message order rather than inside this callback.
 */
package com.melbelor.airdetetor.activity;

import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

class RouteLocationListener implements AMapLocationListener {
	final RouteActivity activity;
	
	RouteLocationListener(RouteActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLocationChanged(AMapLocation location) {
		if (location != null) {
			Message msg = activity.handler.obtainMessage();
			msg.obj = location;
			msg.what = 1;
			activity.handler.sendMessage(msg);
		}
	}
}
