package com.melbelor.airdetetor.info;

import android.graphics.Bitmap;

/**
 * 发布图片: one picture of a publish, as shown by ImageAdapter.
 */
public class PublishDateInfo {
    private Bitmap bitmap;

    public PublishDateInfo(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
