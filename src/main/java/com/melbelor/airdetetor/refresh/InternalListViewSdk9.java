/*
 * ListView variant for API 9 and up. It runs ListView's own overScrollBy and keeps its result,
 * then passes the scroll deltas, positions and touch flag to OverscrollHelper together with the
 * owning PullToRefreshListView.
 */
package com.melbelor.airdetetor.refresh;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

@TargetApi(9)
final class InternalListViewSdk9 extends InternalListView {

	final PullToRefreshListView listView;
	
	public InternalListViewSdk9(PullToRefreshListView listView, Context context, AttributeSet attrs) {
		super(listView, context, attrs);
		this.listView = listView;
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

		final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
				maxOverScrollX, maxOverScrollY, isTouchEvent);

		// Arguments go in X then Y pairs here, unlike the order of the super call.
		OverscrollHelper.overScrollBy(listView, deltaX, scrollX, deltaY, scrollY, isTouchEvent);

		return returnValue;
	}
}
