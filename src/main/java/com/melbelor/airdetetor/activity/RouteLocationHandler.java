/*
 * Processes the location fixes that the route listener posts as message 1. A fix with error code 0
 * updates the map's location source and marker. While the activity's destroyed flag is set, it
 * also records the position and city code and starts one route search towards the stored
 * fromPoint.
 */
package com.melbelor.airdetetor.activity;

import android.os.Handler;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

class RouteLocationHandler extends Handler {
	final RouteActivity activity;
	
	RouteLocationHandler(RouteActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 1:
			AMapLocation location = (AMapLocation) msg.obj;
			
			// Null fixes and fixes with a nonzero error code are ignored.
			if (location != null
					&& location.getErrorCode() == 0) {
				if (activity.locationChangedListener != null) {
					activity.locationChangedListener.onLocationChanged(location);
					activity.locationMarker.setPosition(new LatLng(location.getLatitude(), location.getLongitude()));
				}
				
				if (activity.destroyed) {
					activity.currentLatitude = location.getLongitude();
					activity.currentLongitude = location.getLatitude();
					activity.cityName = location.getCityCode();
					activity.toPoint = new LatLonPoint(activity.currentLongitude, activity.currentLatitude);
					activity.searchRoute(activity.toPoint, activity.fromPoint);
					// Cleared so that later fixes only move the marker and do not start another
					// search.
					activity.destroyed = false;
				}
			}
			break;
		default:
			break;
		}
	}
}
