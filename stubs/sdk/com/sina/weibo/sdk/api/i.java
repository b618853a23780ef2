/* Stand-in for the Sina Weibo SDK, obfuscated name com.sina.weibo.sdk.api.i (WeiboMultiMessage):
   a = text, b = image, c = web page (or other media). */
package com.sina.weibo.sdk.api;

public class i {

    public TextObject a;
    public ImageObject b;
    public BaseMediaObject c;
}
