/*
 * Supplies the two drawing hooks: drawBackground draws a ring inside the cell it is given, and
 * drawIndicator draws a filled white circle there. Each circle fits the smaller side of its cell.
 * setRadius makes cells square, with a side of twice the radius, and setStrokeWidth changes only
 * the ring.
 */
package com.melbelor.airdetetor.view.carouselview.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.melbelor.airdetetor.view.AbsViewPagerIndicator;

/**
 * One circle per page of the bound ViewPager, drawn as a ring, with the current page filled.
 * Binding, orientation, snap and page tracking come from AbsViewPagerIndicator.
 */
public class CirclePageIndicator extends AbsViewPagerIndicator {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(Color.WHITE);
        strokePaint.setColor(Color.parseColor("#ccffffff"));
        strokePaint.setStyle(Paint.Style.STROKE);
        // Rings start 2 px wide until setStrokeWidth changes them.
        strokePaint.setStrokeWidth(2);
    }

    /**
     * Circle radius in pixels.
     */
    public void setRadius(int radius) {
        // Square cells of twice the radius; requestLayout follows because the indicator's measured
        // size can change.
        setItemW(2 * radius);
        setItemH(2 * radius);
        requestLayout();
    }

    /**
     * Ring width in pixels.
     */
    public void setStrokeWidth(int strokeWidth) {
        strokePaint.setStrokeWidth(strokeWidth);
        // Only the drawing changes, so invalidate is enough.
        invalidate();
    }

    @Override
    protected void drawBackground(Canvas canvas, float left, float top, float right, float bottom,
            int position) {
        // Using the smaller side keeps the shape a circle when the cell is not square.
        float radius = Math.min(right - left, bottom - top) / 2f;
        // A stroke is centred on its path, so insetting by half its width keeps the ring inside
        // the cell: a 20 px cell with a 2 px stroke gives a ring at radius 9 that spans 8 to 10.
        float inset = strokePaint.getStrokeWidth() / 2f;
        canvas.drawCircle((left + right) / 2f, (top + bottom) / 2f, radius - inset, strokePaint);
    }

    @Override
    protected void drawIndicator(Canvas canvas, float left, float top, float right, float bottom,
            int position) {
        float radius = Math.min(right - left, bottom - top) / 2f;
        // The fill uses the full radius, so it also covers the outer half of the ring beneath it.
        canvas.drawCircle((left + right) / 2f, (top + bottom) / 2f, radius, fillPaint);
    }
}
