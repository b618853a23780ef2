/* Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk.api.TextObject, obfuscated member names of
   the shipped build the app uses): g = the text. */
package com.sina.weibo.sdk.api;

public class TextObject extends BaseMediaObject {

    public String g;
}
