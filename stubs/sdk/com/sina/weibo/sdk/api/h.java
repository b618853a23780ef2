/* Stand-in for the Sina Weibo SDK, obfuscated name com.sina.weibo.sdk.api.h (WeiboMessage): a
   message with one media object, a. */
package com.sina.weibo.sdk.api;

public class h {

    public BaseMediaObject a;
}
