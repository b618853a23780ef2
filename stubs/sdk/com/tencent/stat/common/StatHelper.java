/* Stand-in for Tencent MTA (com.tencent.stat): event fields from local data: the app's version
   name, a running event index kept in preferences, and whether this is the first installed
   version (never updated since install). */
package com.tencent.stat.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

public class StatHelper {

    /** Puts the field only when it has a value. */
    public static void addJsonField(JSONObject json, String name, String value) throws JSONException {
        if (value != null && value.length() > 0) {
            json.put(name, value);
        }
    }

    public static String getAppVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? null : info.versionName;
    }

    public static synchronized int getNextIndex(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("mta_stat", Context.MODE_PRIVATE);
        int index = prefs.getInt("idx", 0) + 1;
        prefs.edit().putInt("idx", index).apply();
        return index;
    }

    /** 1 when the installed version is the one first installed, 0 otherwise. */
    public static int isFirstInstall(Context context) {
        PackageInfo info = packageInfo(context);
        return info != null && info.firstInstallTime == info.lastUpdateTime ? 1 : 0;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
