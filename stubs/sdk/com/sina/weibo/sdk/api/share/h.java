/* Stand-in for the Sina Weibo SDK, obfuscated name com.sina.weibo.sdk.api.share.h
   (SendMessageToWeiboRequest): a = transaction, b = a message with one media object. */
package com.sina.weibo.sdk.api.share;

public class h extends BaseRequest {

    public com.sina.weibo.sdk.api.h b;
}
