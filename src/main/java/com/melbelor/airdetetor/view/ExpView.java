/*
 * Draws an experience bar: a rounded track across the padded width, then a second rounded
 * rectangle over it whose width is the experience's share of 100. setExp clamps the value and
 * redraws. onMeasure asks for 100 by 6 dp unless the parent fixes the size.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Experience bar: a rounded track filled in proportion to the experience, out of 100.
 */
public class ExpView extends View {

    private static final int MAX_EXP = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int exp;

    public ExpView(Context context) {
        this(context, null);
    }

    public ExpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExp(int exp) {
        // Clamping keeps the fill inside the track: 150 becomes 100 and -5 becomes 0.
        this.exp = Math.max(0, Math.min(MAX_EXP, exp));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps an exact size from the parent and caps at an AT_MOST limit; otherwise
        // 100 by 6 dp is used, for example 300 by 18 px at density 3.
        setMeasuredDimension(resolveSize((int) (100 * density), widthMeasureSpec),
                resolveSize((int) (6 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // Half the height as the corner radius turns both ends into full semicircles.
        float radius = (bottom - top) / 2f;

        rect.set(left, top, right, bottom);
        paint.setColor(Color.parseColor("#dddddd"));
        canvas.drawRoundRect(rect, radius, radius, paint);

        // At zero experience only the track is drawn.
        if (exp > 0) {
            // Fill width is the track width times exp / 100, e.g. a 200 px track at exp 30 fills
            // 60 px from the left.
            rect.set(left, top, left + (right - left) * exp / MAX_EXP, bottom);
            paint.setColor(Color.parseColor("#53d66c"));
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
