/*
 * Shows a centred image and label at one end of a pull-to-refresh widget and changes the label as
 * the pull moves through its states. The constructor builds the row, then asks the subclass for
 * its default drawable and passes it to setLoadingDrawable before reset. These subclass methods
 * therefore run inside this constructor, before the subclass's own fields are initialised.
 * pullToRefresh and refreshing set the text and then call the subclass hook; releaseToRefresh only
 * changes the text.
 */
package com.melbelor.airdetetor.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The header (pull from start) or footer (pull from end) of a PullToRefreshBase: an image and a
 * label that follow the pull state.
 */
public abstract class LoadingLayout extends FrameLayout {

	final PullToRefreshBase.Mode mode;
	final ImageView headerImage;
	final TextView headerText;

	public LoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection,
			TypedArray attrs, boolean squareImage) {
		super(context);
		this.mode = mode;
		LinearLayout inner = new LinearLayout(context);
		// A vertical scroll direction puts the image and label side by side; any other direction
		// stacks them.
		inner.setOrientation(scrollDirection == PullToRefreshBase.Orientation.VERTICAL
				? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
		inner.setGravity(Gravity.CENTER);
		// The 12 dp padding is converted to pixels, so a density of 2.0 gives 24 px on each side.
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		inner.setPadding(padding, padding, padding, padding);
		headerImage = new ImageView(context);
		headerText = new TextView(context);
		inner.addView(headerImage);
		inner.addView(headerText);
		addView(inner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		Drawable drawable = context.getResources().getDrawable(getDefaultDrawableResId());
		headerImage.setImageDrawable(drawable);
		setLoadingDrawable(drawable);
		reset();
	}

	public final void pullToRefresh() {
		// PULL_FROM_END selects the load-more text; any other mode selects the pull-down text.
		headerText.setText(mode == PullToRefreshBase.Mode.PULL_FROM_END ? "上拉加载更多" : "下拉刷新");
		pullToRefreshImpl();
	}

	public final void releaseToRefresh() {
		headerText.setText("松开立即刷新");
	}

	public final void refreshing() {
		headerText.setText(mode == PullToRefreshBase.Mode.PULL_FROM_END ? "正在加载..." : "正在刷新...");
		refreshingImpl();
	}

	public final void reset() {
		pullToRefresh();
	}

	public abstract void setLoadingDrawable(Drawable imageDrawable);

	protected abstract void pullToRefreshImpl();

	protected abstract void refreshingImpl();

	protected abstract int getDefaultDrawableResId();
}
