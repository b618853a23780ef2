/*
 * Pull-to-refresh listener for the record list in which only pulling up does anything: it asks the
 * activity to load the next batch. Pulling down is left empty.
 */
package com.melbelor.airdetetor.activity;

import android.widget.ListView;

import com.melbelor.airdetetor.refresh.PullToRefreshBase;
import com.melbelor.airdetetor.refresh.PullToRefreshListener;

class RecordRefreshListener implements PullToRefreshListener<ListView> {

	final RecordActivity activity;

	RecordRefreshListener(RecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadMore();
	}
}
