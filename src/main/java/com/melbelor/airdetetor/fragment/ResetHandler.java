/*
 * Plain Handler bound to the constructing thread's Looper, holding a reference to the reset
 * fragment.
 */
package com.melbelor.airdetetor.fragment;

import android.os.Handler;

 class ResetHandler extends Handler {

	 final NewDialogResetFragment fragment;

	 ResetHandler(NewDialogResetFragment resetfragment) {
		 super();
		 fragment = resetfragment;
	 }
}
