/* Stand-in for the AMap map SDK's icon factory. */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/**
 * AMap's factory also offers defaultMarker and fromAsset.
 */
public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, null);
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(0, bitmap);
    }
}
