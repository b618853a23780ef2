/*
 * Shows toasts, using the application object when the caller passes no context.
 */
package com.melbelor.airdetetor.utils;

import android.content.Context;
import android.widget.Toast;

import com.melbelor.airdetetor.application.MyAPP;

public class ToastUtil {
	public static void show(Context context, String msg) {
		if (context == null) {
			context = MyAPP.getInstance();
		}
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * A string resource id is shown for the long duration, while text uses the short one.
	 */
	public static void show(Context context, int msg) {
		if (context == null) {
			context = MyAPP.getInstance();
		}
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}
}
