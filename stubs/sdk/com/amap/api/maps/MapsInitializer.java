/* Stand-in for the AMap map SDK's initializer: the offline map cache folder the app sets. */
package com.amap.api.maps;

public final class MapsInitializer {
    public static String sdcardDir = "";

    private MapsInitializer() {
    }
}
