/* Stand-in for QQ Connect, obfuscated name com.tencent.connect.a_2 (UserInfo of the shipped SDK
   build the app uses): a(listener) = getUserInfo, answered on the main looper with the
   signed-in user's profile JSON (see QQStandIn), or onError when the token is not signed in. */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.QQStandIn;
import com.tencent.tauth.b;
import com.tencent.tauth.d;

public class a_2 {

    private final QQToken token;

    public a_2(Context context, QQToken token) {
        this.token = token;
    }

    public void a(final b listener) {
        final boolean signedIn = token.isSessionValid();
        QQStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (signedIn) {
                    listener.onComplete(QQStandIn.userInfo(token));
                } else {
                    listener.onError(new d(100030, "token is not signed in"));
                }
            }
        });
    }
}
