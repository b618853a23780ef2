/*
 * On each location update, shows the fragment's update dialog only when isStopped and visible are
 * both true and isLocationChanged() reports a change.
 */
package com.melbelor.airdetetor.fragment;

import com.melbelor.airdetetor.application.LocationCallback;

 class NearbyLocationListener implements LocationCallback {
	 final NearbyFragment fragment;

	 NearbyLocationListener(NearbyFragment myAPP) {
		 fragment = myAPP;
	 }

	 @Override
	 public void onLocationUpdate(double longitude, double							    latitude) {
		 if (fragment.isStopped && fragment.visible && fragment.isLocationChanged())
			 fragment.updateDialog.show();
	 }

}
