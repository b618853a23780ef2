/* Stand-in for the Umeng feedback SDK (com.umeng.fb): where reply files are kept. */
package com.umeng.fb.util;

import android.content.Context;

import java.io.File;

public class FbUtils {

    /** The folder of the feedback's downloaded reply files (images and audio). */
    public static File getReplyFolder(Context context) {
        return new File(context.getFilesDir(), "umeng_fb");
    }

    public static String getImagePath(Context context, String replyId) {
        return new File(getReplyFolder(context), replyId + ".jpg").getAbsolutePath();
    }

    public static boolean isValidKey(String key) {
        return key.trim().length() > 0;
    }
}
