/*
 * Logs a warning under the PullToRefresh tag that names an old attribute and the one to use
 * instead.
 */
package com.melbelor.airdetetor.refresh;

import android.util.Log;

public class DeprecatedAttrLogger {

    public static void warnDeprecated(String oldAttr, String newAttr) {
        Log.w("PullToRefresh", "You're using the deprecated " + oldAttr + " attr, please switch over to " + newAttr);
    }
}
