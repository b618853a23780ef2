/*
 * Sets a drawable background on the second reset layout inside stepOneLayout; unlike the login and
 * register versions, it calls no progress method.
 */
package com.melbelor.airdetetor.fragment;

import android.widget.RelativeLayout;

 class ResetSecondFieldRunnable implements Runnable {

	 final NewDialogResetFragment fragment;

	 ResetSecondFieldRunnable(NewDialogResetFragment resetfragment) {
		 fragment = resetfragment;
	 }

	 public void run() {
		 ((RelativeLayout) fragment.stepOneLayout.findViewById(0x7f0d002e)).setBackgroundResource(0x7f020067);
	 }
}
