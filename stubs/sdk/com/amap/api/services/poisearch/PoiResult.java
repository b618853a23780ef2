/* Stand-in for the AMap POI search result; the app only names it in its listener. */
package com.amap.api.services.poisearch;

public class PoiResult {
    private PoiResult() {
    }
}
