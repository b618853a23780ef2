/*
 * Draws a page indicator as circles: every cell gets a black outline ring, and the current cell
 * also gets a filled blue dot drawn inside the ring. Both paints are made once in init, which
 * every constructor reaches through the three-argument one.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;

public class CircleIndicator extends AbsViewPagerIndicator
{
	private static final String TAG = "CircleIndicator";
	/**
	 * 当前选中的画笔
	 */
	private Paint paint;
	/**
	 * 未选中的画笔，设置了个边框
	 */
	private Paint paintStroke;

	/**
	 * 未选中画笔边框宽度
	 */
	private float strokeW;

	public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init();
	}

	public CircleIndicator(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public CircleIndicator(Context context)
	{
		this(context, null);
	}

	private void init()
	{
		// The same width is used as the ring's stroke and as the amount the filled dot is shrunk
		// by, which keeps the dot inside the ring.
		strokeW = 3.0f;
		// 选中画笔
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(0xFF0000FF);
		// 未被选中画笔
		paintStroke = new Paint();
		paintStroke.setAntiAlias(true);
		paintStroke.setColor(Color.BLACK);
		paintStroke.setStyle(Style.STROKE);
		
		paintStroke.setStrokeWidth(strokeW);
	}

	@Override
	protected void drawBackground(Canvas canvas, float l, float t, float r, float b, int index)
	{
		// These are half-sizes of the cell, and the smaller one is the radius. For a 20×16 cell
		// this gives centerX 10, centerY 8 and radius 8, and the circle is centered at (l+10,
		// t+8).
		float centerX = (r - l) / 2.0f;
		float centerY = (b - t) / 2.0f;
		float radius = Math.min(centerX, centerY);
		canvas.drawCircle(l + centerX, t + centerY, radius, paintStroke);
	}

	@Override
	protected void drawIndicator(Canvas canvas, float l, float t, float r, float b, int index)
	{
		float centerX = (r - l) / 2.0f;
		float centerY = (b - t) / 2.0f;
		float radius = Math.min(centerX, centerY);
		// Subtracting strokeW leaves a gap: with radius 8 and strokeW 3, the dot's radius is 5.
		canvas.drawCircle(l + centerX, t + centerY, radius - strokeW, paint);
	}
}
