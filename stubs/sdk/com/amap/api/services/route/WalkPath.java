/* Stand-in for the AMap walk route path (see Path). */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

public class WalkPath extends Path {
    WalkPath(LatLonPoint from, LatLonPoint to) {
        super(from, to);
    }
}
