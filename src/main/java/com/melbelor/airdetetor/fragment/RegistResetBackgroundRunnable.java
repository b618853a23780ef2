/*
 * Sets all three register layouts back to a white background. These are the layouts the first,
 * second and third field error runnables change, so this clears every highlight at once.
 */
package com.melbelor.airdetetor.fragment;

import android.widget.RelativeLayout;

 class RegistResetBackgroundRunnable implements Runnable {

	 final NewDialogRegistFragment fragment;

	 RegistResetBackgroundRunnable(NewDialogRegistFragment registfragment) {
		 fragment = registfragment;
	 }

	 public void run() {
		 ((RelativeLayout) fragment.rootView.findViewById(0x7f0d0070)).setBackgroundResource(android.R.color.white);
		 ((RelativeLayout) fragment.rootView.findViewById(0x7f0d0072)).setBackgroundResource(android.R.color.white);
		 ((RelativeLayout) fragment.rootView.findViewById(0x7f0d0074)).setBackgroundResource(android.R.color.white);
	 }
}
