package com.melbelor.airdetetor.refresh;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

/**
 * The Jelly Bean view calls that ViewApiHelper uses from that version on.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
class ViewCompat {

	static void postOnAnimation(View view, Runnable action) {
		view.postOnAnimation(action);
	}

	static void setBackground(View view, Drawable background) {
		view.setBackground(background);
	}
}
