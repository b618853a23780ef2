/*
 * Sets a drawable background on the first reset layout inside stepOneLayout; unlike the login and
 * register versions, it calls no progress method.
 */
package com.melbelor.airdetetor.fragment;

import android.widget.RelativeLayout;

 class ResetFirstFieldRunnable implements Runnable {

	 final NewDialogResetFragment fragment;

	 ResetFirstFieldRunnable(NewDialogResetFragment resetfragment) {
		 fragment = resetfragment;
	 }

	 public void run() {
		 ((RelativeLayout) fragment.stepOneLayout.findViewById(0x7f0d0029)).setBackgroundResource(0x7f020067);
	 }
}
