/*
 * Resets the number row and the code row of NewFindBackPasswordActivity to a white background.
 * This undoes the error drawable that FindPasswordShowBackgroundRunnable puts on the number row.
 * Both views must be RelativeLayouts, or the casts throw.
 */
package com.melbelor.airdetetor.activity;

import android.widget.RelativeLayout;

import com.melbelor.airdetetor.R;

class FindPasswordRestoreBackgroundRunnable implements Runnable {
	final NewFindBackPasswordActivity activity;

	FindPasswordRestoreBackgroundRunnable(NewFindBackPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		((RelativeLayout) activity.findViewById(R.id.layoutNumber))
				.setBackgroundResource(android.R.color.white);
		((RelativeLayout) activity.findViewById(R.id.layoutCode))
				.setBackgroundResource(android.R.color.white);
	}
}
