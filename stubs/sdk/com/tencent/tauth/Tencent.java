/* Stand-in for QQ Connect (com.tencent.tauth.Tencent): sign-in with QQ. One instance per app id,
   as the SDK keeps it; QQStandIn plays the service. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Tencent {

    private static final Map<String, Tencent> instances = new HashMap<String, Tencent>();

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        Tencent tencent = instances.get(appId);
        if (tencent == null) {
            tencent = new Tencent(appId);
            instances.put(appId, tencent);
        }
        return tencent;
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    /** Answers the listener on the main looper: onComplete(JSONObject) or onCancel(). */
    public int login(Activity activity, String scope, final IUiListener listener) {
        final JSONObject answer = QQStandIn.login(token);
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
        return 0;
    }
}
