/* Stand-in for QQ Connect, obfuscated name com.tencent.tauth.c (Tencent of the shipped SDK build
   the app uses): a(appId, context) = createInstance, a(activity, scope, listener) = login,
   a(intent, listener) = handleLoginData, static a(requestCode, resultCode, intent, listener) =
   onActivityResultData, b() = getQQToken, a(token, expiresIn) = setAccessToken,
   a(openId) = setOpenId. QQStandIn plays the service; answers come on the main looper. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class c {

    private static final Map<String, c> instances = new HashMap<String, c>();

    private final QQToken token;

    private c(String appId) {
        token = new QQToken(appId);
    }

    public static synchronized c a(String appId, Context context) {
        c instance = instances.get(appId);
        if (instance == null) {
            instance = new c(appId);
            instances.put(appId, instance);
        }
        return instance;
    }

    /** Sign-in: onComplete(JSONObject) or onCancel(). */
    public int a(Activity activity, String scope, final b listener) {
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

    /** The sign-in answer carried by a result Intent. */
    public void a(Intent data, final b listener) {
        final JSONObject answer = QQStandIn.responseOf(data);
        QQStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (answer == null) {
                    listener.onError(new d(-1, "no login answer in the intent"));
                } else {
                    listener.onComplete(answer);
                }
            }
        });
    }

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

    public QQToken b() {
        return token;
    }

    public void a(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void a(String openId) {
        token.setOpenId(openId);
    }
}
