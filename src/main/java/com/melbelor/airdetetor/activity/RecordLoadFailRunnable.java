/*
 * Delayed Runnable, posted by the load-more callback, that shows the "load failed" tip through
 * that callback's activity.
 */
package com.melbelor.airdetetor.activity;

class RecordLoadFailRunnable implements Runnable {

	final RecordLoadMoreCallback owner;

	RecordLoadFailRunnable(RecordLoadMoreCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.showTip("加载失败");
	}
}
