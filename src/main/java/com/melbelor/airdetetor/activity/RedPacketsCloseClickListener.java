/*
 * Click listener that closes the red packets screen by finishing its activity, whichever view was
 * clicked.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;

class RedPacketsCloseClickListener implements View.OnClickListener {

	final RedPacketsActivity activity;

	RedPacketsCloseClickListener(RedPacketsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
