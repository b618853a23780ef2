/*
 * Listener with one callback for a pull-down refresh and one for a pull-up refresh, each given the
 * view.
 */
package com.melbelor.airdetetor.refresh;

import android.view.View;

public interface PullToRefreshListener<V extends View> {

	public abstract void onPullDownToRefresh(final PullToRefreshBase<V> refreshView);

	public abstract void onPullUpToRefresh(final PullToRefreshBase<V> refreshView);

}
