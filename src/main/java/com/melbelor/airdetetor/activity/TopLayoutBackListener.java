/*
 * Listener for the map screen's top bar. Its button animates the camera to the last known location
 * at zoom 15 and then hides the info panel; the back press does nothing.
 */
package com.melbelor.airdetetor.activity;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.melbelor.airdetetor.view.TopLayout;

class TopLayoutBackListener implements TopLayout.TopLayoutListener {
    final YunMapActivity activity;

    TopLayoutBackListener(YunMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackpress() {
    }

    @Override
    public void onButtonPress() {
        // With no location yet, the camera stays put but the panel is still hidden.
        if (activity.location != null) {
            LatLng latLng = new LatLng(activity.location.latitude,
                    activity.location.longitude);
            // Set on the activity as well, so zoomLevel already holds 15 before the finished move
            // is reported.
            activity.zoomLevel = 15;
            // 移动地图中心点
            activity.aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, activity.zoomLevel));
        }
        activity.hideInfoPanel();
    }
}
