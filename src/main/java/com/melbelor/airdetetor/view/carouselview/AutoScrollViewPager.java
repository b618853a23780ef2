package com.melbelor.airdetetor.view.carouselview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that moves to the next page every interval milliseconds while auto scroll is on.
 * A touch pauses the scrolling until the finger is lifted.
 */
public class AutoScrollViewPager extends ViewPager {

    /** A swipe past the first or last page does nothing. */
    public static final int SLIDE_BORDER_MODE_NONE = 0;
    /** A swipe past the first or last page jumps to the other end. */
    public static final int SLIDE_BORDER_MODE_CYCLE = 1;
    /** A swipe past the first or last page is left to the parent view. */
    public static final int SLIDE_BORDER_MODE_TO_PARENT = 2;

    private static final long DEFAULT_INTERVAL = 1500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            handler.postDelayed(this, interval);
        }
    };

    private long interval = DEFAULT_INTERVAL;
    private boolean isCycle = true;
    private boolean isBorderAnimation = true;
    private int slideBorderMode = SLIDE_BORDER_MODE_NONE;
    private boolean isAutoScroll;
    private boolean isPausedByTouch;
    private float downX;

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        isAutoScroll = true;
        schedule();
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        isPausedByTouch = false;
        handler.removeCallbacks(scrollTask);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    /**
     * Whether auto scroll goes back to the first page after the last one.
     */
    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    /**
     * Whether the jump from one end to the other is animated.
     */
    public void setBorderAnimation(boolean isBorderAnimation) {
        this.isBorderAnimation = isBorderAnimation;
    }

    public void setSlideBorderMode(int slideBorderMode) {
        this.slideBorderMode = slideBorderMode;
    }

    private void schedule() {
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next < adapter.getCount()) {
            setCurrentItem(next, true);
        } else if (isCycle) {
            setCurrentItem(0, isBorderAnimation);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            if (isAutoScroll) {
                isPausedByTouch = true;
                handler.removeCallbacks(scrollTask);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (isPausedByTouch) {
                isPausedByTouch = false;
                schedule();
            }
        }

        PagerAdapter adapter = getAdapter();
        if (slideBorderMode != SLIDE_BORDER_MODE_NONE && adapter != null && adapter.getCount() > 1
                && action == MotionEvent.ACTION_MOVE) {
            int count = adapter.getCount();
            int current = getCurrentItem();
            boolean pastStart = current == 0 && ev.getX() > downX;
            boolean pastEnd = current == count - 1 && ev.getX() < downX;
            if (pastStart || pastEnd) {
                if (slideBorderMode == SLIDE_BORDER_MODE_TO_PARENT) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    setCurrentItem(pastStart ? count - 1 : 0, isBorderAnimation);
                    downX = ev.getX();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isAutoScroll) {
            schedule();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
