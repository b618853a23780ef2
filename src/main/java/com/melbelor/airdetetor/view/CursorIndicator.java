/*
 * A page indicator that divides its width evenly among the pages and draws the current page as a
 * rectangle drawable filling its cell. It draws no background in any cell.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.melbelor.airdetetor.R;

public class CursorIndicator extends AbsViewPagerIndicator
{

	private static final String TAG = "CursourIndicator";

	public CursorIndicator(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public CursorIndicator(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public CursorIndicator(Context context)
	{
		super(context);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		// 没有页面时按一个计算，避免除以零
		setItemW(getWidth() / (getCount() <= 0 ? 1 : getCount()));
		// The padding is cleared so that the cells start at the edges and the width split above
		// fits exactly.
		setPadding(0, 0, 0, 0);
	}

	@Override
	protected void drawBackground(Canvas canvas, float l, float t, float r, float b, int index)
	{
	}

	@Override
	protected void drawIndicator(Canvas canvas, float l, float t, float r, float b, int index)
	{
		// The drawable is fetched on every draw call, and its bounds are the cell edges truncated
		// to ints.
		Drawable drawable = getResources().getDrawable(R.drawable.shape_rectangle);
		drawable.setBounds(new Rect((int)l, (int)t, (int)r, (int)b));
		drawable.draw(canvas);
	}

}
