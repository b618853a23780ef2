/*
 * Delayed Runnable, posted by the load-more callback when a page came back empty, that shows the
 * "no more data" tip.
 */
package com.melbelor.airdetetor.activity;

class RecordNoMoreDataRunnable implements Runnable {

	final RecordLoadMoreCallback owner;

	RecordNoMoreDataRunnable(RecordLoadMoreCallback owner) {
		this.owner = owner;
	}


	@Override
	public void run() {
		owner.activity.showTip("没有更多数据");
	}
}
