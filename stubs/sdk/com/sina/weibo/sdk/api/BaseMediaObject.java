/* Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk.api.BaseMediaObject, obfuscated member
   names of the shipped build the app uses): a = action URL, c = identify (a unique id),
   d = title, e = description, a(Bitmap) = setThumbImage (kept as JPEG bytes in thumbData). */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public abstract class BaseMediaObject {

    public String a;
    public String c;
    public String d;
    public String e;
    public byte[] thumbData;

    public final void a(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        thumbData = out.toByteArray();
    }
}
