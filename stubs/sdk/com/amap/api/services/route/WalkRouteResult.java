/* Stand-in for the AMap walk route result: the query's two points and one path between them. */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.Collections;
import java.util.List;

public class WalkRouteResult extends RouteResult {
    private final List<WalkPath> paths;

    WalkRouteResult(LatLonPoint start, LatLonPoint target, WalkPath path) {
        super(start, target);
        this.paths = Collections.singletonList(path);
    }

    public List<WalkPath> getPaths() {
        return paths;
    }
}
