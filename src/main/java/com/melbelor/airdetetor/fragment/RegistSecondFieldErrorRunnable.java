/*
 * Sets a drawable background on the second of the three register layouts that
 * RegistResetBackgroundRunnable turns white, then calls markInProgress.
 */
package com.melbelor.airdetetor.fragment;

import android.widget.RelativeLayout;

 class RegistSecondFieldErrorRunnable implements Runnable {

	 final NewDialogRegistFragment fragment;

	 RegistSecondFieldErrorRunnable(NewDialogRegistFragment registfragment) {
		 fragment = registfragment;
	 }

	 public void run() {
		 ((RelativeLayout) fragment.rootView.findViewById(0x7f0d0072)).setBackgroundResource(0x7f020067);
		fragment.markInProgress();
	 }
}
