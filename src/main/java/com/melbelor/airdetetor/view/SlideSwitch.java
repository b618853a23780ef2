/*
 * Draws a pill-shaped track with a white knob placed by knob, a value from 0 to 1; the open colour
 * fades in over the closed colour as knob rises. On touch, ACTION_DOWN records the start, and
 * moves beyond the touch slop drag the knob. Lifting after a drag snaps to the nearer side;
 * lifting without one performs a click, which toggles. moveTo animates the knob, and only when the
 * state changes does it update isOpen and call the listener, right as the animation starts.
 * setState changes the state without a callback.
 */
package com.melbelor.airdetetor.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Two-state switch. A tap toggles it; dragging the knob past the middle and letting go moves it to
 * that side. Each change made by the user is reported to the SlideListener.
 */
public class SlideSwitch extends View {

    /**
     * open() when the switch turns on, close() when it turns off.
     */
    public interface SlideListener {
        void open();

        void close();
    }

    private static final int COLOR_OPEN = Color.parseColor("#53d66c");
    private static final int COLOR_CLOSE = Color.parseColor("#b3b3b3");
    /**
     * Gap in pixels between the knob and the track's edge.
     */
    private static final int RIM = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int touchSlop;

    private SlideListener listener;
    private boolean isOpen;
    /** Knob position, 0 at the closed end and 1 at the open end. */
    private float knob;
    private float downX;
    /**
     * Knob value at ACTION_DOWN; a drag adds to it.
     */
    private float downKnob;
    private boolean dragging;
    private ValueAnimator animator;

    public SlideSwitch(Context context) {
        this(context, null);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSlideListener(SlideListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the state without telling the listener.
     */
    public void setState(boolean open) {
        // Cancelling first stops a running animation from overwriting the knob afterwards.
        cancelAnimation();
        isOpen = open;
        knob = open ? 1f : 0f;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Defaults to 52 by 28 dp unless the parent sets the size.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        float radius = height / 2f;

        rect.set(left, top, right, bottom);
        paint.setColor(COLOR_CLOSE);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(COLOR_OPEN);
        // Alpha follows the knob: at 0.5 the open colour is drawn at alpha 127 over the closed
        // one.
        paint.setAlpha((int) (255 * knob));
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setAlpha(255);

        float knobRadius = radius - RIM;
        // The knob centre runs from left + radius to right - radius, over the width minus the
        // height. For a 156 by 84 px track, knob 0.5 puts it at left + 42 + 36.
        float centerX = left + radius + (right - left - height) * knob;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(centerX, top + radius, knobRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves a disabled switch's touches to its parents.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelAnimation();
                downX = event.getX();
                downKnob = knob;
                dragging = false;
                // Keeps scrolling parents from taking the gesture while the knob is being dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                // Once the slop is passed, dragging stays on until the next ACTION_DOWN resets it.
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Same travel as in onDraw; the check below skips views no wider than they are
                    // tall, which would divide by zero or a negative distance.
                    float travel = getWidth() - getPaddingLeft() - getPaddingRight()
                            - (getHeight() - getPaddingTop() - getPaddingBottom());
                    if (travel > 0) {
                        // With 72 px of travel, a 36 px drag from closed gives knob 0.5; the
                        // result is clamped to 0..1.
                        knob = Math.max(0f, Math.min(1f, downKnob + dx / travel));
                        invalidate();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // A knob of exactly 0.5 settles on the closed side.
                    moveTo(knob > 0.5f);
                } else {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture goes back to the current state, so the listener is not
                // called.
                moveTo(isOpen);
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        // super.performClick runs any OnClickListener and sends the accessibility click event
        // before the toggle.
        super.performClick();
        moveTo(!isOpen);
        return true;
    }

    private void moveTo(boolean open) {
        cancelAnimation();
        // Starting from the current knob lets a part-dragged knob finish smoothly; the duration is
        // 200 ms whatever the distance.
        animator = ValueAnimator.ofFloat(knob, open ? 1f : 0f);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                knob = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
        // Moving to the state already held, such as a drag back to its own side, only animates and
        // calls no listener.
        if (open != isOpen) {
            isOpen = open;
            if (listener != null) {
                if (open) {
                    listener.open();
                } else {
                    listener.close();
                }
            }
        }
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
