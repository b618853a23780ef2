/*
 * Main-thread handler for the red bag detail screen. Message 1, sent once the list has arrived,
 * installs a fresh list adapter and refreshes the summary with the item count, pending amount and
 * total.
 */
package com.melbelor.airdetetor.activity;

import android.os.Handler;
import android.os.Message;

class RedbagDetailHandler extends Handler {

	final RedbagDetailActivity activity;

	RedbagDetailHandler(RedbagDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				activity.listView.setAdapter(new RedbagListAdapter(activity));
				activity.updateSummary(activity.redbagList.size(), activity.pendingAmount, activity.totalAmount);
				break;
		}
	}

}
