/*
 * Marks only the phone-number row of NewFindBackPasswordActivity with the error drawable.
 * FindPasswordRestoreBackgroundRunnable later resets both this row and the code row to white.
 */
package com.melbelor.airdetetor.activity;

import android.widget.RelativeLayout;

import com.melbelor.airdetetor.R;

class FindPasswordShowBackgroundRunnable implements Runnable {
	final NewFindBackPasswordActivity activity;

	FindPasswordShowBackgroundRunnable(NewFindBackPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		((RelativeLayout) activity.findViewById(R.id.layoutNumber))
				.setBackgroundResource(R.drawable.error);
	}
}
