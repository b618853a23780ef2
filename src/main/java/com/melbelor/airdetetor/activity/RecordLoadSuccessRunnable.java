/*
 * Delayed Runnable, posted by the load-more callback when a page brought items, that shows the
 * "load succeeded" tip.
 */
package com.melbelor.airdetetor.activity;

class RecordLoadSuccessRunnable implements Runnable {

	final RecordLoadMoreCallback owner;

	RecordLoadSuccessRunnable(RecordLoadMoreCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.showTip("加载成功");
	}
}
