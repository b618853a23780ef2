/*
 * Runnable that takes the coordinates stored on MyAPP as the map screen's location and cancels the
 * activity's timer. The first time it finds a location, it also starts a search for cloud shops.
 */
package com.melbelor.airdetetor.activity;

import com.amap.api.maps.model.LatLng;
import com.melbelor.airdetetor.application.MyAPP;

/**
 * 位置更新
 */

class LocationUpdateTask implements Runnable {
    final YunMapActivity activity;

    LocationUpdateTask(YunMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // Until a longitude is stored, the run does nothing and the timer is left running.
        if (MyAPP.getInstance().getLongitude() == null || MyAPP.getInstance().getLongitude().isEmpty()) {
            return;
        }
        // Once a location is known, the activity's timer is cancelled so it stops firing.
        if (activity.timer != null) {
            activity.timer.cancel();
        }
        //初始化中心点位置
        activity.location = new LatLng(Double.valueOf(MyAPP.getInstance().getLatitude()), Double.valueOf(MyAPP.getInstance().getLongitude()));
        LatLng latLng = new LatLng(activity.location.latitude, activity.location.longitude);

        //自动搜索一次
        if (activity.autoRefresh) {
            // Clearing the flag before searching keeps the automatic search to a single run.
            activity.autoRefresh = false;
            activity.searchCloudShops();
        }
    }
}
