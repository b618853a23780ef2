/* Stand-in for the AMap bus route result: the query's two points and one path between them. */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.Collections;
import java.util.List;

public class BusRouteResult extends RouteResult {
    private final List<BusPath> paths;

    BusRouteResult(LatLonPoint start, LatLonPoint target, BusPath path) {
        super(start, target);
        this.paths = Collections.singletonList(path);
    }

    public List<BusPath> getPaths() {
        return paths;
    }
}
