/* Stand-in for the Sina Weibo SDK, obfuscated name com.sina.weibo.sdk.api.share.j
   (SendMultiMessageToWeiboRequest): a = transaction, b = text, image and media together. */
package com.sina.weibo.sdk.api.share;

public class j extends BaseRequest {

    public com.sina.weibo.sdk.api.i b;
}
