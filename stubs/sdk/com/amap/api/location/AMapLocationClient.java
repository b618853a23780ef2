/*
 * Stand-in for the AMap location SDK's client. The fix is the device's: on start, and then
 * every option interval unless locating once, it reads LocationManager.getLastKnownLocation
 * (GPS, then network) on the main looper, fills the address from android.location.Geocoder
 * when it answers, and hands an AMapLocation to the listener. With no fix the listener gets
 * an AMapLocation with a non-zero error code.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {
    /** No location permission. */
    private static final int ERROR_NO_PERMISSION = 12;
    /** Neither provider has a fix. */
    private static final int ERROR_NO_FIX = 13;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable locateTask = new Runnable() {
        @Override
        public void run() {
            locate();
        }
    };
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option != null ? option : new AMapLocationClientOption();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        handler.removeCallbacks(locateTask);
        handler.post(locateTask);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locateTask);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void locate() {
        if (!started) {
            return;
        }
        AMapLocation location = currentLocation();
        if (listener != null) {
            listener.onLocationChanged(location);
        }
        // An interval of zero or less ends locating after one fix here, and intervals under 1000
        // ms are used as given, whereas the SDK raises any interval under 1000 ms to 1000.
        if (started && !option.isOnceLocation() && option.getInterval() > 0) {
            handler.postDelayed(locateTask, option.getInterval());
        } else {
            started = false;
        }
    }

    private AMapLocation currentLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        try {
            if (manager != null) {
                fix = lastKnown(manager, LocationManager.GPS_PROVIDER);
                if (fix == null) {
                    fix = lastKnown(manager, LocationManager.NETWORK_PROVIDER);
                }
            }
        } catch (SecurityException e) {
            return new AMapLocation(ERROR_NO_PERMISSION, "no location permission: " + e.getMessage());
        }
        if (fix == null) {
            return new AMapLocation(ERROR_NO_FIX, "no fix from the GPS or network provider");
        }
        AMapLocation location = new AMapLocation(fix);
        if (option.isNeedAddress()) {
            fillAddress(location);
        }
        return location;
    }

    private static Location lastKnown(LocationManager manager, String provider) {
        try {
            return manager.getLastKnownLocation(provider);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @SuppressWarnings("deprecation")
    private void fillAddress(AMapLocation location) {
        if (!Geocoder.isPresent()) {
            return;
        }
        List<Address> found;
        try {
            found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (IOException e) {
            return;
        } catch (IllegalArgumentException e) {
            return;
        }
        if (found == null || found.isEmpty()) {
            return;
        }
        Address address = found.get(0);
        String line = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
        location.setAddressParts(text(address.getAdminArea()), text(address.getLocality()),
                text(address.getSubLocality()), text(line));
    }

    private static String text(String value) {
        return value != null ? value : "";
    }
}
