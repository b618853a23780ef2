/*
 * A loading layout that reads a rotate-while-pulling flag from the styled attributes, defaulting
 * to true, and records half of the loading drawable's intrinsic width and height.
 */
package com.melbelor.airdetetor.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

public class FlipLoadingLayout extends LoadingLayout {
	private final boolean rotateWhilePulling;
	@SuppressWarnings("unused")
	private float headerWidth;
	@SuppressWarnings("unused")
	private float headerHeight;

	public FlipLoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection,
			TypedArray attrs, boolean squareImage) {
		super(context, mode, scrollDirection, attrs, squareImage);
		rotateWhilePulling = attrs.getBoolean(15, true);
	}

	@Override
	public void setLoadingDrawable(Drawable imageDrawable) {
		// Save half of the Drawable's width/height
		if (null != imageDrawable) {
			// Half sizes are rounded, so an intrinsic width of 25 gives 12.5, which is stored as
			// 13; a null drawable leaves the earlier values in place.
			headerWidth = Math.round(imageDrawable.getIntrinsicWidth() / 2f);
			headerHeight = Math.round(imageDrawable.getIntrinsicHeight() / 2f);
		}
	}

	@Override
	protected void pullToRefreshImpl() {
	}

	@Override
	protected void refreshingImpl() {
	}

	@Override
	protected int getDefaultDrawableResId() {
		return 2130837587;
	}
}
