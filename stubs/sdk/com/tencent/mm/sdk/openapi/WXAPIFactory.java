/* Stand-in for the WeChat SDK (old package com.tencent.mm.sdk): makes the IWXAPI handle. */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXApiStandIn(context, appId);
    }

    /** checkSignature makes no difference here: the app is always taken as signed right. */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApiStandIn(context, appId);
    }
}
