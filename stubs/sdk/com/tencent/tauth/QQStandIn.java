/* Stand-in for QQ Connect: plays the QQ service's part for Tencent and c. A sign-in is accepted
   and answered on the main looper with the JSON QQ gives (ret, openid, access_token,
   expires_in), made from the app id and a counter. A test sets `cancelNextLogin` to have
   the next sign-in answered with onCancel().
   Answers that come back through onActivityResult carry the answer JSON as text in the extra
   EXTRA_RESPONSE of the result Intent (request code REQUEST_LOGIN). */
package com.tencent.tauth;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.atomic.AtomicInteger;

public final class QQStandIn {

    /** When true, the next sign-in is answered with onCancel(); it is false again after that. */
    public static volatile boolean cancelNextLogin;

    public static final int REQUEST_LOGIN = 11101;
    public static final String EXTRA_RESPONSE = "key_response";

    private static final long EXPIRES_IN_SECONDS = 7776000L;
    private static final AtomicInteger logins = new AtomicInteger();

    private QQStandIn() {
    }

    /** Signs the user in and keeps the result in token; null when the user cancels. */
    static JSONObject login(QQToken token) {
        if (cancelNextLogin) {
            cancelNextLogin = false;
            return null;
        }
        int n = logins.incrementAndGet();
        String openId = md5Hex(token.getAppId() + ":openid:" + n);
        String accessToken = md5Hex(token.getAppId() + ":token:" + n);
        token.setOpenId(openId);
        token.setAccessToken(accessToken, String.valueOf(EXPIRES_IN_SECONDS));
        try {
            JSONObject answer = new JSONObject();
            answer.put("ret", 0);
            answer.put("openid", openId);
            answer.put("access_token", accessToken);
            answer.put("expires_in", EXPIRES_IN_SECONDS);
            return answer;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The answer JSON a result Intent carries, or null. */
    static JSONObject responseOf(Intent data) {
        String text = data == null ? null : data.getStringExtra(EXTRA_RESPONSE);
        if (text == null) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    private static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
