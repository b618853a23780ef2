/* Stand-in for the Umeng push SDK (com.umeng.message): click statistics for messages, which go to
   the push service; here a click is only logged. */
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UTrack {

    private static UTrack instance;

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack();
        }
        return instance;
    }

    public void trackMsgClick(UMessage msg) {
        Log.d("UTrack", "message click " + msg.display_type + " " + msg.custom);
    }
}
