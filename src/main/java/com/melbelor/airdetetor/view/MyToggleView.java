/*
 * Draws a horizontal bar centred on the view's height, with a small circle of the same colour at
 * its left end, all sized from the canvas on each draw. The constructor reads the bar and button
 * colours and the gear count from the MyToggleView XML attributes. setGears stores a new count and
 * requests a redraw, and setGearsChangeListener stores a callback of the nested interface type.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.melbelor.airdetetor.R;

public class MyToggleView extends View {
    private float buttonRatio = 25f;
    private int buttonColor = Color.WHITE;
    private int backLineColor = Color.GREEN;
    /**
     * Set in onDraw from the button radius; it is the base for the bar height.
     */
    private int backLineRatio;
    private float viewWidth = 100f;
    private float viewHeigh = 50f;
    private float buttonPosition = 0f;
    private int gears = 2;
    private int curGears = 0;
    private OnGearsChangeListener onGearsChangeListener;

    public MyToggleView(Context context) {
        this(context,null);
    }

    public MyToggleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyToggleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The defaults here match the field initialisers, so a view with no attributes looks the
        // same as one built in code; recycle releases the TypedArray after the reads.
        TypedArray a = context.obtainStyledAttributes( attrs, R.styleable.MyToggleView);
        buttonColor = a.getColor(R.styleable.MyToggleView_ButtonColor, Color.WHITE);
        backLineColor = a.getColor(R.styleable.MyToggleView_BackLineColor, Color.GREEN);
        gears = a.getInteger(R.styleable.MyToggleView_Gears, 2);
        a.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false tells the framework the view does not consume the gesture, so later
        // events of that gesture are not delivered here.
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Sizes come from the canvas on every draw, so the geometry follows the current view size.
        viewHeigh = canvas.getHeight();
        viewWidth = canvas.getWidth();
        Log.d("my", "canvas width=" + viewWidth);
        Log.d("my", "canvas Height=" + viewHeigh);
        buttonRatio = viewHeigh/2;
        // The bar takes the button's radius and is a quarter of it high.
        backLineRatio = (int) buttonRatio;
        //绘制背景
        float backLineHeigh = backLineRatio/4;
        // Half the bar height, used both as the right inset and as the end circle's radius; height
        // 50 gives 3.
        float r = backLineHeigh/2;
        int left = (int) buttonRatio;
        // top and bottom centre the bar on viewHeigh/2, e.g. height 50 gives bar height 6, 22 to
        // 28.
        int top = (int)(viewHeigh/2 - backLineHeigh/2);
        // The bar stops r short of the right edge.
        int right = (int)(viewWidth - r);
        int bottom = (int)(viewHeigh/2 + backLineHeigh/2);
        Rect rect = new Rect(left, top,right, bottom);

        Paint paint = new Paint();
        paint.setColor(backLineColor);
        canvas.drawRect(rect, paint);

        // The centre y is the bar's middle, e.g. 3 + 22 = 25 for height 50, so the circle rounds
        // the bar's left end at x = left.
        canvas.drawCircle(left, (bottom - top)/2+top, r, paint);

        paint = new Paint();
        paint.setColor(Color.WHITE);
    }

    public void setGears(int g){
        gears = g;
        // invalidate schedules onDraw so the new count takes effect on the next frame.
        invalidate();
    }

    public void setGearsChangeListener(OnGearsChangeListener l){
        onGearsChangeListener = l;
    }

    /**
     * Callback that receives a gear count.
     */
    public interface OnGearsChangeListener {
        void onGearsChanged(int gears);
    }
}
