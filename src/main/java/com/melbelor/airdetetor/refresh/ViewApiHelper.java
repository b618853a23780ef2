/*
 * Chooses the API-appropriate call for two tasks: posting a runnable to the next animation frame,
 * and setting a background. It uses ViewCompat from Jelly Bean on and the older View methods below
 * it.
 */
package com.melbelor.airdetetor.refresh;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

/**
 *
 * 兼容视图接口
 */
public class ViewApiHelper {

    public static void postOnAnimationDelayed(View view, Runnable action) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ViewCompat.postOnAnimation(view,action);
        } else  {
            // A delay of 16 ms approximates one frame at 60 frames per second.
            view.postDelayed(action,16L);
        }
    }

    public static void setBackgroundCompat(View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ViewCompat.setBackground(view,drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }
}
