/*
 * Handles the phone existence check during login. A known phone goes on to userLogin with the
 * entered phone and password.
 */
package com.melbelor.airdetetor.fragment;

import android.widget.Toast;

import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.utils.LoginManager.PhoneExsistCallback;

 class LoginPhoneCheckCallback implements PhoneExsistCallback {

	 final NewDialogLoginFragment fragment;

	 LoginPhoneCheckCallback(NewDialogLoginFragment loginfragment) {
		 fragment = loginfragment;
	 }

	 public void onPhoneExsist(boolean flag) {
		 if (flag) {
			fragment.loginManager.userLogin(fragment.getPhone(), fragment.getPassword());
		} else {
			// An unknown phone posts phoneErrorRunnable on the fragment's handler and shows an
			// "account does not exist" toast, and no login request is sent.
			fragment.handler.post(fragment.phoneErrorRunnable);
			Toast.makeText(MyAPP.getInstance(), "账户不存在！", Toast.LENGTH_SHORT).show();
		}
	 }
}
