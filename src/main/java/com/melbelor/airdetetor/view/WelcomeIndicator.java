/*
 * Draws count dots of 4 dp radius with centres 12 dp apart, centred in the padded area, then one
 * highlighted dot on top at position times the spacing. init sets the count, moves the highlight
 * to the first dot and asks for a new layout, since the measured width depends on count. play
 * animates position from one page index to another in 200 ms, so the highlight slides between
 * dots.
 */
package com.melbelor.airdetetor.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots for the welcome pages: init sets the number of pages, play slides the highlighted
 * dot from one page to another.
 */
public class WelcomeIndicator extends View {

    private static final int COLOR_NORMAL = Color.parseColor("#66ffffff");
    private static final int COLOR_SELECTED = Color.WHITE;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private int count;
    /** Highlighted position in pages; fractional while sliding. */
    private float position;
    private ValueAnimator animator;

    public WelcomeIndicator(Context context) {
        this(context, null);
    }

    public WelcomeIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        spacing = 12 * density;
    }

    public void init(int count) {
        // A count of 0 or less draws nothing.
        this.count = count;
        position = 0;
        requestLayout();
        invalidate();
    }

    public void play(int from, int to) {
        // Only one animation runs at a time; the new one starts at from, not at the current
        // position, so an interrupted slide jumps.
        if (animator != null) {
            animator.cancel();
        }
        // Position is not clamped; indexes outside 0..count-1 put the highlight outside the row.
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Padding, one dot diameter and count - 1 gaps, plus 1 px so the truncation never clips a
        // dot; 3 dots at density 2 with no padding give 16 + 48 + 1 = 65 px.
        int width = (int) (getPaddingLeft() + getPaddingRight() + 2 * radius
                + Math.max(0, count - 1) * spacing) + 1;
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius) + 1;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count <= 0) {
            return;
        }
        float rowWidth = 2 * radius + (count - 1) * spacing;
        // Centre of the first dot: any spare width is split evenly on both sides of the row.
        float startX = getPaddingLeft()
                + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f + radius;
        float centerY = getPaddingTop()
                + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;

        paint.setColor(COLOR_NORMAL);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * spacing, centerY, radius, paint);
        }
        paint.setColor(COLOR_SELECTED);
        // A fractional position such as 1.5 places the highlight halfway between the second and
        // third dots.
        canvas.drawCircle(startX + position * spacing, centerY, radius, paint);
    }
}
