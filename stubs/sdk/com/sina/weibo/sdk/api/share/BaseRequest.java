/* Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk.api.share.BaseRequest): a share request;
   a = the app's transaction id. */
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {

    public String a;
}
