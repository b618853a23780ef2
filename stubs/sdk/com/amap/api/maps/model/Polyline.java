/* Stand-in for the AMap map SDK's polyline: held in its map's list until removed. */
package com.amap.api.maps.model;

import java.util.List;

public class Polyline {
    private final List<Polyline> owner;

    public Polyline(PolylineOptions options, List<Polyline> owner) {
        this.owner = owner;
    }

    public void remove() {
        owner.remove(this);
    }
}
