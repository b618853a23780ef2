/* Stand-in for the Sina Weibo SDK, obfuscated name com.sina.weibo.sdk.api.share.f
   (IWeiboHandler.Response): receives Weibo's answer to a share via g.a(Intent, f). */
package com.sina.weibo.sdk.api.share;

public interface f {

    void onResponse(c response);
}
