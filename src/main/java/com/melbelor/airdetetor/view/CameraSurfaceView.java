/*
 * A SurfaceView subclass whose constructors pass straight to the platform class; its getHolder
 * override only returns the superclass holder, so it behaves like a plain SurfaceView.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 自定义相机界面
 *
 * 此处主要是成重写getHolder方法
 * 
 */
public class CameraSurfaceView extends SurfaceView {

    public CameraSurfaceView(Context context) {
        super(context);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public SurfaceHolder getHolder() {
        return super.getHolder();
    }
}
