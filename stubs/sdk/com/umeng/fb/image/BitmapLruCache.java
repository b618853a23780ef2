/* Stand-in for the Umeng feedback SDK (com.umeng.fb): ImageLoader's memory cache, sized in bytes. */
package com.umeng.fb.image;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache<String, Bitmap> {

    BitmapLruCache(ImageLoader loader, int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }
}
