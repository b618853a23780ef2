/* Stand-in for the AMap POI detail result; the app only names it in its listener. */
package com.amap.api.services.poisearch;

public class PoiItemDetail {
    private PoiItemDetail() {
    }
}
