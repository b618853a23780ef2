package com.melbelor.airdetetor.view.weather_view;

import android.graphics.Bitmap;

/**
 * One snowflake sprite: its bitmap, its draw position and how far it falls per frame.
 */
public class Snow {
    Bitmap bitmap;
    float x;
    float y;
    float speed;

    public Snow(Bitmap bitmap, float x, float y, float speed) {
        this.bitmap = bitmap;
        this.x = x;
        this.y = y;
        this.speed = speed;
    }
}
