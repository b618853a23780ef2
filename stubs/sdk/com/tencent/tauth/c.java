/* Stand-in for QQ Connect, obfuscated name com.tencent.tauth.c (Tencent of the shipped SDK build
   the app uses): static a(requestCode, resultCode, intent, listener) = onActivityResultData.
   QQStandIn plays the service; answers come on the main looper. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

public class c {

    /** False when the result is not QQ's; otherwise the listener gets the answer. */
    public static boolean a(int requestCode, int resultCode, Intent data, final IUiListener listener) {
        if (requestCode != QQStandIn.REQUEST_LOGIN) {
            return false;
        }
        final JSONObject answer = resultCode == Activity.RESULT_OK ? QQStandIn.responseOf(data) : null;
        QQStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (answer == null) {
                    listener.onCancel();
                } else {
                    listener.onComplete(answer);
                }
            }
        });
        return true;
    }
}
