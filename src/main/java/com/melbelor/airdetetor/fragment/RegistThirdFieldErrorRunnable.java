/*
 * Sets a drawable background on the third of the three register layouts that
 * RegistResetBackgroundRunnable turns white, then calls markInProgress.
 */
package com.melbelor.airdetetor.fragment;

import android.widget.RelativeLayout;

 class RegistThirdFieldErrorRunnable implements Runnable {

	 final NewDialogRegistFragment fragment;

	 RegistThirdFieldErrorRunnable(NewDialogRegistFragment registfragment) {
		 fragment = registfragment;
	 }

	 public void run() {
		 ((RelativeLayout) fragment.rootView.findViewById(0x7f0d0074)).setBackgroundResource(0x7f020067);
		fragment.markInProgress();
	 }
}
