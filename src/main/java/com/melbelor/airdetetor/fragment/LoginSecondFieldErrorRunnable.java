/*
 * Sets a drawable background on the second of the two login layouts that
 * LoginResetBackgroundRunnable turns white, then calls markLoginInProgress.
 */
package com.melbelor.airdetetor.fragment;

import android.widget.RelativeLayout;

 class LoginSecondFieldErrorRunnable implements Runnable {

	 final NewDialogLoginFragment fragment;

	 LoginSecondFieldErrorRunnable(NewDialogLoginFragment loginfragment) {
		 fragment = loginfragment;
	 }

	 public void run() {
		 ((RelativeLayout) fragment.rootView.findViewById(0x7f0d0043)).setBackgroundResource(0x7f020067);
		fragment.markLoginInProgress();
	 }
}
