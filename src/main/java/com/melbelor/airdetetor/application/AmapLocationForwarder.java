/*
 * Relays each non-null AMap location fix to the app's location handler as a message with what 1,
 * so LocationHandler applies it on the main looper; null fixes are dropped.
 */
package com.melbelor.airdetetor.application;

import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

class AmapLocationForwarder implements AMapLocationListener {
    final MyAPP app;

    AmapLocationForwarder(MyAPP app){
        this.app=app;
    }
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if(aMapLocation!=null){
            Message msg=app.locationHandler.obtainMessage();
            msg.obj=aMapLocation;
            msg.what=1;
            app.locationHandler.sendMessage(msg);
        }
    }
}
