/* Stand-in for Tencent MTA (com.tencent.stat): holds the session data of this run. */
package com.tencent.stat;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

public class StatManager {

    private static StatManager instance;

    private SessionData sessionData;

    public static synchronized StatManager getInstance(Context context) {
        if (instance == null) {
            instance = new StatManager();
        }
        return instance;
    }

    public synchronized SessionData getSessionData(Context context) {
        if (sessionData == null) {
            SharedPreferences prefs = StatUtil.preferences(context);
            String userId = prefs.getString("uid", null);
            int userType = 1;
            if (userId == null) {
                userId = UUID.randomUUID().toString();
                userType = 0;
                prefs.edit().putString("uid", userId).apply();
            }
            String machineId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            sessionData = new SessionData(userId, userType, machineId);
        }
        return sessionData;
    }
}
