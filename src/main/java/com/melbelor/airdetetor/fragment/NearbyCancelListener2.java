/*
 * Dialog button handler that clears isStopped before cancelling. NearbyLocationListener only shows
 * the update dialog while isStopped is true, so later location updates stop prompting.
 */
package com.melbelor.airdetetor.fragment;

import android.content.DialogInterface;

 class NearbyCancelListener2 implements DialogInterface.OnClickListener {

	 final NearbyFragment fragment;

	 NearbyCancelListener2(NearbyFragment nearbyfragment) {
		 fragment = nearbyfragment;
	 }

	 public void onClick(DialogInterface dialoginterface, int i) {
		 fragment.isStopped = false;
		 dialoginterface.cancel();
	 }
}
