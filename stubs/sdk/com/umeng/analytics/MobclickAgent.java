/* Stand-in for the Umeng analytics SDK (com.umeng.analytics): page, session and event statistics
   go to a service that is not rebuilt here, so every call is accepted and only logged. */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void openActivityDurationTrack(boolean track) {
    }

    /** Online parameters come from the service; there are none here. */
    public static void updateOnlineConfig(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void onEvent(Context context, String eventId) {
        if (debugMode) {
            Log.d(TAG, "event " + eventId);
        }
    }

    public static void reportError(Context context, Throwable error) {
        Log.w(TAG, "reported error", error);
    }
}
