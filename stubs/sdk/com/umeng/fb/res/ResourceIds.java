/* Stand-in for the Umeng feedback SDK (com.umeng.fb): the SDK finds the ids of its reply views by
   name in the app's resources (0 when the app has no such view). */
package com.umeng.fb.res;

import android.content.Context;

public class ResourceIds {

    public static int getPlayButtonId(Context context) {
        return id(context, "umeng_fb_audio_play_bt");
    }

    public static int getVoiceIconId(Context context) {
        return id(context, "umeng_fb_audio_play_anim");
    }

    public static int getDurationTextId(Context context) {
        return id(context, "umeng_fb_audio_duration");
    }

    public static int getImageViewId(Context context) {
        return id(context, "umeng_fb_image");
    }

    private static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
