/*
 * Dialog confirm handler that reloads the nearby list at the app's current position. It copies
 * city, latitude and longitude from MyAPP into the fragment, then sends a nearby request whose
 * result goes to refreshCallback.
 */
package com.melbelor.airdetetor.fragment;

import android.content.DialogInterface;

import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.net.UserRequest;

 class NearbyRefreshListener2 implements DialogInterface.OnClickListener {

	 final NearbyFragment fragment;

	 NearbyRefreshListener2(NearbyFragment nearbyfragment) {
		 fragment = nearbyfragment;
	 }

	 public void onClick(DialogInterface dialoginterface, int i) {
		// The field named userId is filled from getCity() and passed as the seventh nearby
		// argument.
		fragment.userId = MyAPP.getInstance().getCity();
		 fragment.latitude = MyAPP.getInstance().getLatitudeValue();
		 fragment.longitude = MyAPP.getInstance().getLongitudeValue();
		fragment.latitudeText = String.valueOf(fragment.latitude);
		fragment.longitudeText = String.valueOf(fragment.longitude);
		// A logged-out user sends an empty user id and a logged-in user sends getCurrentUserId();
		// every other argument is the same.
		if (!MyAPP.getInstance().loggedIn) {
			UserRequest.nearby("", 0, -1, 20, fragment.longitudeText,
					fragment.latitudeText, fragment.userId, fragment.refreshCallback);
		} else {
			UserRequest.nearby(fragment.getCurrentUserId(), 0, -1, 20,
					fragment.longitudeText, fragment.latitudeText, fragment.userId, fragment.refreshCallback);
		}
	 }
}
