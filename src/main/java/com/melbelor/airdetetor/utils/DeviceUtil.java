package com.melbelor.airdetetor.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DeviceUtil {

    /**
     * Converts dp to pixels (same rounding as DisplayUtil.dip2px, which does the work).
     */
    public static int dip2px(Context context, float dpValue) {
        return DisplayUtil.dip2px(context, dpValue);
    }

    /**
     * Converts pixels to dp, rounded to the nearest whole dp.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * The Android release, e.g. "5.1".
     */
    public static String getSystemVerson() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The device's Android id (no permission needed).
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
