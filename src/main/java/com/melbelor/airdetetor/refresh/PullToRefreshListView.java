/*
 * Supplies a ListView as the refreshable view and tells the base class when the list sits at its
 * top or bottom, so that a pull can begin there.
 */
package com.melbelor.airdetetor.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that can be pulled down to refresh and pulled up to load more.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	/** Added as the list's footer when its adapter is set, if not null. */
	View footerView;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new InternalListViewSdk9(this, context, attrs);
		listView.setId(android.R.id.list);
		return listView;
	}

	/**
	 * The cast succeeds only while the list from createRefreshableView implements
	 * EmptyViewMethodAccessor; otherwise it throws ClassCastException.
	 */
	public final void setEmptyView(View emptyView) {
		((EmptyViewMethodAccessor) getRefreshableView()).setEmptyViewInternal(emptyView);
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListView list = getRefreshableView();
		ListAdapter adapter = list.getAdapter();
		// With no adapter, no items or no laid-out children, both ends count as reached, so an
		// empty list can be pulled either way.
		if (adapter == null || adapter.isEmpty() || list.getChildCount() == 0) {
			return true;
		}
		// The first item must be position 0 with its top not above the list's edge; a partly
		// scrolled first row does not count.
		return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListView list = getRefreshableView();
		ListAdapter adapter = list.getAdapter();
		if (adapter == null || adapter.isEmpty() || list.getChildCount() == 0) {
			return true;
		}
		View last = list.getChildAt(list.getChildCount() - 1);
		// The last adapter item must be visible, with its bottom inside the list's height.
		return list.getLastVisiblePosition() >= adapter.getCount() - 1 && last.getBottom() <= list.getHeight();
	}
}
