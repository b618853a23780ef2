/*
 * Base of the route overlay stand-ins (AMap's BusRouteOverlay, DrivingRouteOverlay and
 * WalkRouteOverlay): a start marker, an end marker and the path as a polyline on the map, and a
 * camera fit to them.
 */
package com.amap.api.maps.overlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.Path;

import java.util.ArrayList;
import java.util.List;

abstract class RouteOverlay {
    /** Pixels kept free around the route when the camera fits it. */
    private static final int SPAN_PADDING = 50;

    private final AMap map;
    private final LatLng start;
    private final LatLng end;
    private final List<LatLng> points = new ArrayList<LatLng>();
    private Marker startMarker;
    private Marker endMarker;
    private Polyline line;

    RouteOverlay(AMap map, Path path, LatLonPoint start, LatLonPoint end) {
        this.map = map;
        this.start = toLatLng(start);
        this.end = toLatLng(end);
        for (LatLonPoint point : path.getPolyline()) {
            points.add(toLatLng(point));
        }
    }

    public void addToMap() {
        removeFromMap();
        // Plain markers with no icons; AMap's route overlays mark the start and end with icons of
        // their own.
        startMarker = map.addMarker(new MarkerOptions().position(start).title("起点"));
        endMarker = map.addMarker(new MarkerOptions().position(end).title("终点"));
        // One line straight through the path's points; AMap's overlays draw the path step by step.
        line = map.addPolyline(new PolylineOptions().add(points.toArray(new LatLng[0])));
    }

    public void removeFromMap() {
        if (startMarker != null) {
            startMarker.remove();
            startMarker = null;
        }
        if (endMarker != null) {
            endMarker.remove();
            endMarker = null;
        }
        if (line != null) {
            line.remove();
            line = null;
        }
    }

    public void zoomToSpan() {
        LatLngBounds.Builder bounds = LatLngBounds.builder().include(start).include(end);
        for (LatLng point : points) {
            bounds.include(point);
        }
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), SPAN_PADDING));
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
