/*
 * Stand-in for an AMap route path. Computed from the two points alone (no route server): the
 * great-circle (haversine) distance and a straight line.
 */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Path {
    private static final double EARTH_RADIUS_M = 6371000.0;

    private final float distance;
    private final List<LatLonPoint> polyline;

    Path(LatLonPoint from, LatLonPoint to) {
        this.distance = (float) haversine(from, to);
        this.polyline = Collections.unmodifiableList(Arrays.asList(from, to));
    }

    /** Metres. */
    public float getDistance() {
        return distance;
    }

    /** The points of the path, start to end. */
    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    private static double haversine(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }
}
