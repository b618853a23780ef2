/*
 * Hosts the list shown inside a PullToRefreshListView. Drawing and touch dispatch swallow
 * IndexOutOfBoundsException, and a touch that throws is reported as not handled. The owner's
 * footer view is added once, just before an adapter is set. setEmptyView calls are sent to the
 * owner, while setEmptyViewInternal reaches ListView's own empty-view handling.
 */
package com.melbelor.airdetetor.refresh;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 内部ListView,吞掉绘制和触摸时的下标越界异常
 * 
 */
public class InternalListView extends ListView implements EmptyViewMethodAccessor {

	final PullToRefreshListView pullToRefreshListView;
	private boolean footerAdded = false;

	public InternalListView(PullToRefreshListView pullRefreshListView, Context context,
							AttributeSet attrs) {
		super(context, attrs);
		this.pullToRefreshListView = pullRefreshListView;
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		try {
			super.dispatchDraw(canvas);
		}catch (IndexOutOfBoundsException e){
			e.printStackTrace();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Starts false so that a dispatch that throws reports the event as not handled.
		boolean isDispatchTouch = false;
		try {
			isDispatchTouch = super.dispatchTouchEvent(ev);
		}catch (IndexOutOfBoundsException e){
			e.printStackTrace();
		}

		return isDispatchTouch;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Add the Footer View at the last possible moment
		if (null != pullToRefreshListView.footerView && !footerAdded) {
			addFooterView(pullToRefreshListView.footerView, null, false);
			// The flag keeps later setAdapter calls from adding the same footer again; the footer
			// is added with no data and as not selectable.
			footerAdded = true;
		}

		super.setAdapter(adapter);
	}

	@Override
	public void setEmptyView(View emptyView) {
		pullToRefreshListView.setEmptyView(emptyView);
	}

	@Override
	public void setEmptyViewInternal(View emptyView) {
		super.setEmptyView(emptyView);
	}
}
