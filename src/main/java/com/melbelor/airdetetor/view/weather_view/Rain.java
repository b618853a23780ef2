package com.melbelor.airdetetor.view.weather_view;

import android.graphics.Bitmap;

public class Rain {
    Bitmap bitmap;
    float x;
    float y;
    float speed;
    float offset;
    int alpha;
    float scale;
    public Rain(Bitmap bitmap, float x, float y,float speed, float offset, int alpha, float scale){
        this.bitmap = bitmap;
        this.x = x;
        this.y = y;
        this.speed = speed;
        this.offset = offset;
        this.alpha = alpha;
        this.scale = scale;
    }

}
