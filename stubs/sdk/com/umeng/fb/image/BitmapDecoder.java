/* Stand-in for the Umeng feedback SDK (com.umeng.fb): decodes an image reply file, scaled down
   to at most 512 px a side; when the file cannot be read, the placeholder (a framework drawable). */
package com.umeng.fb.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

class BitmapDecoder {

    private static final int MAX_SIDE = 512;

    static Bitmap decodeBitmap(String path, int placeHolder) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        Bitmap bitmap = null;
        if (options.outWidth > 0 && options.outHeight > 0) {
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            bitmap = BitmapFactory.decodeFile(path, options);
        }
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(Resources.getSystem(), placeHolder);
        }
        return bitmap;
    }
}
