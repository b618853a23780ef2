/* Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk.api.ImageObject, obfuscated member names of
   the shipped build the app uses): b(Bitmap) = setImageObject. The image is kept as PNG bytes at
   once (the app recycles the bitmap right after). */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageObject extends BaseMediaObject {

    public byte[] imageData;

    public void b(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        imageData = out.toByteArray();
    }
}
