/*
 * Holds one cloud sprite: its bitmap, its draw position, its per-frame horizontal step and a
 * string tag. CloudyView changes x in place every frame.
 */
package com.melbelor.airdetetor.view.weather_view;

import android.graphics.Bitmap;

public class Cloudy {
    Bitmap bitmap;
    float x;
    float y;
    float offset;
    String flag;

    public Cloudy(Bitmap bitmap, float x, float y, float offset, String flag){
        this.bitmap = bitmap;
        this.x = x;
        this.y = y;
        this.offset = offset;
        this.flag = flag;
    }
}
