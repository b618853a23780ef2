/* Stand-in for the Sina Weibo SDK, obfuscated name com.sina.weibo.sdk.api.share.p
   (WeiboShareSDK): a(context, appKey) = createWeiboAPI. */
package com.sina.weibo.sdk.api.share;

import android.content.Context;

public final class p {

    private p() {
    }

    public static g a(Context context, String appKey) {
        return new WeiboShareStandIn(appKey);
    }
}
