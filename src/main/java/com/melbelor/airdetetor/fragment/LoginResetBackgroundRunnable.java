/*
 * Sets both login layouts back to a white background. These are the same two layouts that the
 * first- and second-field error runnables change, so this clears both at once.
 */
package com.melbelor.airdetetor.fragment;

import android.widget.RelativeLayout;

 class LoginResetBackgroundRunnable implements Runnable {

	 final NewDialogLoginFragment fragment;

	 LoginResetBackgroundRunnable(NewDialogLoginFragment loginfragment) {
		 fragment = loginfragment;
	 }

	 public void run() {
		 ((RelativeLayout) fragment.rootView.findViewById(0x7f0d0041)).setBackgroundResource(android.R.color.white);
		 ((RelativeLayout) fragment.rootView.findViewById(0x7f0d0043)).setBackgroundResource(android.R.color.white);
	 }
}
