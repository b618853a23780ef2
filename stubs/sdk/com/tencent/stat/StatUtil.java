/* Stand-in for Tencent MTA (com.tencent.stat): app key and channel from the manifest's
   meta-data (TA_APPKEY, InstallChannel; null when absent), the custom user id (none is set by
   the app) and the device's MTA id (made on the first run and kept). */
package com.tencent.stat;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.UUID;

public class StatUtil {

    static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("mta_stat", Context.MODE_PRIVATE);
    }

    public static String getAppKey(Context context) {
        return metaData(context, "TA_APPKEY");
    }

    public static String getChannel(Context context) {
        return metaData(context, "InstallChannel");
    }

    public static String getUserCustomId(Context context) {
        return preferences(context).getString("custom_uid", null);
    }

    public static synchronized String getMid(Context context) {
        SharedPreferences prefs = preferences(context);
        String mid = prefs.getString("mid", null);
        if (mid == null) {
            mid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("mid", mid).apply();
        }
        return mid;
    }

    private static String metaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? null : metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
