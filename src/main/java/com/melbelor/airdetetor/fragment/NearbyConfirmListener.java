/*
 * Confirm button of a NearbyFragment dialog. It copies the city into userId and copies latitude
 * and longitude from MyAPP into the fragment, keeping string forms of both coordinates. It then
 * requests nearby results through UserRequest.nearby, with refreshCallback receiving the result.
 */
package com.melbelor.airdetetor.fragment;

import android.content.DialogInterface;

import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.net.UserRequest;

class NearbyConfirmListener implements DialogInterface.OnClickListener {
    final NearbyFragment fragment;

    NearbyConfirmListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.userId = MyAPP.getInstance().getCity();
        this.fragment.latitude = MyAPP.getInstance().getLatitudeValue();
        this.fragment.longitude = MyAPP.getInstance().getLongitudeValue();
        this.fragment.latitudeText = String.valueOf(this.fragment.latitude);
        this.fragment.longitudeText = String.valueOf(this.fragment.longitude);
        // Guests are queried with an empty user id and logged-in users with getCurrentUserId;
        // otherwise the two calls pass identical arguments, including 0, -1 and 20.
        if (!MyAPP.getInstance().loggedIn) {
            UserRequest.nearby("", 0, -1, 20, this.fragment.longitudeText, this.fragment.latitudeText, this.fragment.userId, this.fragment.refreshCallback);
        } else {
            UserRequest.nearby(this.fragment.getCurrentUserId(), 0, -1, 20, this.fragment.longitudeText, this.fragment.latitudeText, this.fragment.userId, this.fragment.refreshCallback);
        }
    }
}
