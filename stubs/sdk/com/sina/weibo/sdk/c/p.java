/* Stand-in for the Sina Weibo SDK, obfuscated name com.sina.weibo.sdk.c.p (Utility):
   a() = generateGUID, a fresh unique id. */
package com.sina.weibo.sdk.c;

import java.util.UUID;

public final class p {

    private p() {
    }

    public static String a() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
