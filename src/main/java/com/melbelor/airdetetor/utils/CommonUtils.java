/*
 * Reports whether external storage is currently mounted by comparing its state with MEDIA_MOUNTED.
 */
package com.melbelor.airdetetor.utils;

import android.os.Environment;

public class CommonUtils {
    public static boolean isExitsSdcard() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED) ? true : false;
    }

}
