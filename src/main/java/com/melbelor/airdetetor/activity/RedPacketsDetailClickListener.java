/*
 * Click listener that opens the red bag detail screen and then finishes the red packets activity,
 * so Back from the detail screen does not return to it.
 */
package com.melbelor.airdetetor.activity;

import android.content.Intent;
import android.view.View;

class RedPacketsDetailClickListener implements View.OnClickListener {

	final RedPacketsActivity activity;

	RedPacketsDetailClickListener(RedPacketsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent detail = new Intent(activity, RedbagDetailActivity.class);
		activity.startActivity(detail);
		activity.finish();
	}

}
