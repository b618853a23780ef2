package com.youzan.sdk;

import android.text.TextUtils;
import android.util.Log;

/**
 * Describe : YzSDK Logger
 */
final class Logger {


    /**
     * Logging is off until setDebugEnabled(true). Even then, null or empty messages are dropped.
     * WebView remote debugging also depends on this flag.
     */
    private static boolean debugEnabled = false;


    //Warning Log
    static void warn(String msg) {
        logWarn("YzSDK", msg);
    }

    static void logWarn(String tag, String msg) {
        if (isDebugEnabled() && !TextUtils.isEmpty(msg)) {
            Log.w(tag, msg);
        }
    }

    /**
     * Set Debug Enable
     *
     * @param enabled debug enabled
     */
    static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    /**
     * Is Debug Enabled
     *
     * @return debug enabled
     */
    static boolean isDebugEnabled() {
        return debugEnabled;
    }


    //Error Log
    static void error(String msg) {
        logError("YzSDK", msg);
    }

    static void logError(String tag, String msg) {
        if (isDebugEnabled() && !TextUtils.isEmpty(msg)) {
            Log.e(tag, msg);
        }
    }

}
