/*
 * Sets a drawable background on the first of the three register layouts that
 * RegistResetBackgroundRunnable turns white, then calls markInProgress.
 */
package com.melbelor.airdetetor.fragment;

import android.widget.RelativeLayout;

 class RegistFirstFieldErrorRunnable implements Runnable {

	 final NewDialogRegistFragment fragment;

	 RegistFirstFieldErrorRunnable(NewDialogRegistFragment registfragment) {
		 fragment = registfragment;
	 }

	 public void run() {
		 ((RelativeLayout) fragment.rootView.findViewById(0x7f0d0070)).setBackgroundResource(0x7f020067);
		fragment.markInProgress();
	 }
}
