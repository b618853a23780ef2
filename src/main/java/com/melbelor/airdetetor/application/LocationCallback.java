/*
 * Listener that LocationHandler calls with the latitude and longitude of each successful fix.
 */
package com.melbelor.airdetetor.application;

public interface LocationCallback {
    public void onLocationUpdate(double lat,double lon);
}
