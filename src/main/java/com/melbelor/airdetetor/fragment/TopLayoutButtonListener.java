/*
 * Reacts to the map's top bar. The button recenters the map on the last known location at zoom 15
 * and hides the bottom panel, while back does nothing.
 */
package com.melbelor.airdetetor.fragment;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.melbelor.airdetetor.view.TopLayout;

class TopLayoutButtonListener implements TopLayout.TopLayoutListener {

    final YunMapFragment owner;

    TopLayoutButtonListener(YunMapFragment paramYunMapFragment) {
        owner = paramYunMapFragment;
    }

    public void onBackpress() {
    }

    public void onButtonPress() {
        // Without a location the camera stays put, but the panel is still hidden.
        if (owner.location != null) {
            LatLng localLatLng = new LatLng(owner.location.latitude, owner.location.longitude);
            // The stored zoom level is set to the target before the move, so it already reads 15
            // before the camera listener reports the finished move.
            owner.zoomLevel = 15.0F;
            CameraUpdate localCameraUpdate = CameraUpdateFactory
                    .newLatLngZoom(localLatLng, owner.zoomLevel);
            owner.aMap.animateCamera(localCameraUpdate);
        }
        owner.hideBottomPanel();
    }
}
