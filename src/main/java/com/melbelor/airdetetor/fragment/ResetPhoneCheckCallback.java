/*
 * Requests a reset verification code only when the phone already exists; an unknown phone gets no
 * request and no message.
 */
package com.melbelor.airdetetor.fragment;

import com.melbelor.airdetetor.utils.LoginManager.PhoneExsistCallback;

 class ResetPhoneCheckCallback implements PhoneExsistCallback {

	 final NewDialogResetFragment fragment;

	 ResetPhoneCheckCallback(NewDialogResetFragment resetfragment) {
		 fragment = resetfragment;
	 }

	 public void onPhoneExsist(boolean flag) {
		 if (flag)
			fragment.loginManager.requestHttpVerifyCode(fragment.getPhone());
	 }
}
