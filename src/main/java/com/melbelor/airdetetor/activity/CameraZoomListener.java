/*
 * Keeps the map screen's zoomLevel in step with the map camera, recording the zoom only once a
 * camera change has finished.
 */
package com.melbelor.airdetetor.activity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;

/**
 * 缩放监听
 */
class CameraZoomListener implements AMap.OnCameraChangeListener {
    final YunMapActivity activity;

    CameraZoomListener(YunMapActivity activity) {
        this.activity = activity;
    }

    /**
     * Intermediate positions during a move are ignored.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        activity.zoomLevel = cameraPosition.zoom;
    }
}
