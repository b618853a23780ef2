/*
 * Handler for location fixes sent by AmapLocationForwarder. For a what 1 message whose fix has
 * error code 0, it copies the city, both coordinate forms, the province and the address into
 * MyAPP. It then notifies the registered LocationCallback, if there is one.
 */
package com.melbelor.airdetetor.application;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.melbelor.airdetetor.utils.Utils;

class LocationHandler extends Handler {
    final MyAPP app;

    LocationHandler(MyAPP app){
        this.app=app;
    }
    @Override
    public void dispatchMessage(Message msg) {
        // The empty what 0 message sent by MyAPP.initLocation matches no case and falls through
        // with no effect.
        switch(msg.what){
            case 1:
                AMapLocation aMapLocation=(AMapLocation)msg.obj;
                // The log line comes before the error check, so failed fixes are logged too.
                Log.i("new_loc", "" + Utils.getLocationStr(aMapLocation));
                if (aMapLocation!=null&&aMapLocation.getErrorCode()==0) {
                    app.setCity(aMapLocation.getCity());
                    // Coordinates are stored twice, as strings for getLatitude and getLongitude
                    // and as doubles for the value getters.
                    app.setLatitude(String.valueOf(aMapLocation.getLatitude()));
                    app.setLongitude(String.valueOf(aMapLocation.getLongitude()));
                    app.setLatitudeValue(aMapLocation.getLatitude());
                    app.setLongitudeValue(aMapLocation.getLongitude());
                    app.setProvince(String.valueOf(aMapLocation.getProvince()));
                    app.setAddress(String.valueOf(aMapLocation.getAddress()));
                    // The detail address receives the same getAddress value as the address.
                    app.setDetailAddress(String.valueOf(aMapLocation.getAddress()));
                    if(app.locationCallback!=null){
                      app.  locationCallback.onLocationUpdate(aMapLocation.getLatitude(),aMapLocation.getLongitude());
                    }

                }
                break;
        }
    }
}
