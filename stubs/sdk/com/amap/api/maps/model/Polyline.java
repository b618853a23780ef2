/* Stand-in for the AMap map SDK's polyline: its points, held in its map's list until removed. */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Polyline {
    private final List<LatLng> points;
    private final List<Polyline> owner;

    public Polyline(PolylineOptions options, List<Polyline> owner) {
        this.points = Collections.unmodifiableList(new ArrayList<LatLng>(options.points));
        this.owner = owner;
    }

    public void remove() {
        owner.remove(this);
    }
}
