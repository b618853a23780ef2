/*
 * Reads the screen width once from an Activity's default display and caches it in static fields.
 * It also converts dp values to pixels using the resource density.
 */
package com.melbelor.airdetetor.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.melbelor.airdetetor.application.MyAPP;

public class DisplayUtil {
	private static int DisplayWidthPixels = 0;
	private static int DisplayheightPixels = 0;

	/**
	 * 此方法采用默认方式获取分辨率,而不是系统方式获取<br>
	 * <span>在<b> widthPixels</b>;<br>
	 * 系统方式指{@link android.content.res.Resources.getSystem()}
	 * 
	 * @param context
	 */
	private static void getDisplayMetrics(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		DisplayWidthPixels = dm.widthPixels;
		DisplayheightPixels = dm.heightPixels;
	}

	/**
	 * 此方法采用默认方式获取分辨率,而不是系统方式获取<br>
	 * <span>在<b> widthPixels</b>;<br>
	 * 系统方式指{@link android.content.res.Resources.getSystem()}
	 * 
	 * @param context
	 */
	public static int getDisplayWidthPixels(Context context) {
		if (context == null) {
			return -1;
		} else {
			// Zero means the width has not been read yet; later calls reuse the first value. A
			// null context returns -1 without touching the cache.
			if (DisplayWidthPixels == 0) {
				getDisplayMetrics(context);
			}
			return DisplayWidthPixels;
		}
	}

	public static int dip2px(Context context, float dpValue) {
		if (context == null) {
			// With no context, the application instance supplies the density.
			context = MyAPP.getInstance();
		}
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
		return (int) (dpValue * scale + 0.5f);
	}

}
