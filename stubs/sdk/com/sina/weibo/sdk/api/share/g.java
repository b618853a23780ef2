/* Stand-in for the Sina Weibo SDK, obfuscated name com.sina.weibo.sdk.api.share.g
   (IWeiboShareAPI): a() = isWeiboAppSupportAPI, b() = getWeiboAppSupportAPI, c() = registerApp,
   a(Activity, request) = sendRequest, a(Intent, f) = handleWeiboResponse. */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface g {

    boolean a();

    int b();

    boolean c();

    boolean a(Activity activity, BaseRequest request);

    /** Hands Weibo's answer carried by the intent to the handler; false if it carries none. */
    boolean a(Intent intent, f handler);
}
