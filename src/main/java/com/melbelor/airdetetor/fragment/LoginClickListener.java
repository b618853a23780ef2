package com.melbelor.airdetetor.fragment;

import android.view.View;

 /**
  * The fields are checked and read when the button is tapped, not when the listener is created.
  */
 class LoginClickListener implements android.view.View.OnClickListener {

	 final NewDialogLoginFragment fragment;

	 LoginClickListener(NewDialogLoginFragment loginfragment) {
		 fragment = loginfragment;
	 }

	 public void onClick(View view) {
		fragment.attemptLogin();
	 }
}
