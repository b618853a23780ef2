/* Stand-in for the Umeng feedback SDK (com.umeng.fb): feedback settings. Audio replies are on. */
package com.umeng.fb.common;

import android.content.Context;

public class FbConfig {

    private static FbConfig instance;

    public static synchronized FbConfig getInstance(Context context) {
        if (instance == null) {
            instance = new FbConfig();
        }
        return instance;
    }

    public boolean isEnabled() {
        return true;
    }
}
