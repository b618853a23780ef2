package com.melbelor.airdetetor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root layout that reports its size changes, which is how a soft keyboard showing or hiding shows
 * up (the window shrinks or grows in adjustResize mode).
 */
public class MyLinearLayout extends LinearLayout {

    /**
     * Told of each size change after the first layout: new width and height, then the old ones.
     */
    public interface KeyboardChangeListener {
        void onKeyboardChange(int w, int h, int oldw, int oldh);
    }

    private KeyboardChangeListener keyboardChangeListener;

    public MyLinearLayout(Context context) {
        super(context);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyboardChangeListener(KeyboardChangeListener listener) {
        keyboardChangeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (keyboardChangeListener != null && oldw != 0 && oldh != 0) {
            keyboardChangeListener.onKeyboardChange(w, h, oldw, oldh);
        }
    }
}
