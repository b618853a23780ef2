/*
 * Records the map's zoom level in the fragment each time a camera move finishes; moves still in
 * progress are ignored, so the stored value lags until the move ends.
 */
package com.melbelor.airdetetor.fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;

class CameraZoomListener implements AMap.OnCameraChangeListener {

    final YunMapFragment owner;

    CameraZoomListener(YunMapFragment paramYunMapFragment) {
        owner = paramYunMapFragment;
    }

    public void onCameraChange(CameraPosition paramCameraPosition) {
    }

    public void onCameraChangeFinish(CameraPosition paramCameraPosition) {
        owner.zoomLevel = paramCameraPosition.zoom;
    }
}
