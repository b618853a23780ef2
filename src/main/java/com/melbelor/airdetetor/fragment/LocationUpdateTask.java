/*
 * Copies the app's latest stored coordinates into the map fragment as a LatLng and, on the first
 * usable fix, starts a nearby search.
 */
package com.melbelor.airdetetor.fragment;

import com.amap.api.maps.model.LatLng;
import com.melbelor.airdetetor.application.MyAPP;

class LocationUpdateTask implements Runnable {

    final YunMapFragment owner;

    LocationUpdateTask(YunMapFragment paramYunMapFragment) {
        owner = paramYunMapFragment;
    }

    public void run() {
        // A missing or empty longitude makes the task return before the refresh timer is
        // cancelled, so the timer stays active.
        if ((MyAPP.getInstance().getLongitude() == null)
                || (MyAPP.getInstance().getLongitude().isEmpty()))
            return;
        // Once coordinates exist the refresh timer is cancelled, so its ticks stop posting further
        // updates.
        if (owner.refreshTimer != null)
            owner.refreshTimer.cancel();
        owner.location = new LatLng(Double.valueOf(MyAPP.getInstance().getLatitude()).doubleValue(), Double.valueOf(MyAPP.getInstance().getLongitude()).doubleValue());
        new LatLng(owner.location.latitude,
                owner.location.longitude);
        // searchNearby runs only on the first fix; later runs just refresh location.
        if (!owner.needsRefresh)
            return;
        owner.needsRefresh = false;
        owner.searchNearby();
    }
}
