/* Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk.api.WebpageObject, obfuscated member names
   of the shipped build the app uses): the link is BaseMediaObject.a; g = default text. */
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {

    public String g;
}
