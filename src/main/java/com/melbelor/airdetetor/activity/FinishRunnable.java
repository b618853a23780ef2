/*
 * When run, closes the activity held by the given address-confirm listener, reaching it through
 * that listener's activity field.
 */
package com.melbelor.airdetetor.activity;

class FinishRunnable implements Runnable {
	
	final AddressConfirmClickListener holder;

	FinishRunnable(AddressConfirmClickListener addressConfirmClickListener) {
		holder = addressConfirmClickListener;
	}

	@Override
	public void run() {
		holder.activity.finish();
	}

}
