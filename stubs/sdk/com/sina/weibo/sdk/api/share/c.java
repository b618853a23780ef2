/* Stand-in for the Sina Weibo SDK, obfuscated name com.sina.weibo.sdk.api.share.c (BaseResponse):
   b = error code (0 success, 1 cancelled, 2 failed), c = error message. */
package com.sina.weibo.sdk.api.share;

public class c {

    public int b;
    public String c;
}
