/* Stand-in for the AMap POI search: only the listener, which the app implements (it never searches). */
package com.amap.api.services.poisearch;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int errorCode);

        void onPoiItemDetailSearched(PoiItemDetail detail, int errorCode);
    }

    private PoiSearch() {
    }
}
