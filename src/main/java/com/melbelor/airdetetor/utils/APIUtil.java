/*
 * Tells whether the device's SDK level is at least the given level.
 */
package com.melbelor.airdetetor.utils;

import android.os.Build;

public class APIUtil {

	public static boolean isSupport(int apiLevel) {
		return Build.VERSION.SDK_INT >= apiLevel;
	}

}
