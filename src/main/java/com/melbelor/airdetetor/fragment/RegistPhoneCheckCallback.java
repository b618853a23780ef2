/*
 * Handles the phone check that comes before an SMS code request during registration. Both failure
 * paths make requestCodeButton clickable again.
 */
package com.melbelor.airdetetor.fragment;

import com.melbelor.airdetetor.utils.RegistManager.PhoneExsistCallback;

 class RegistPhoneCheckCallback implements PhoneExsistCallback {

	 final NewDialogRegistFragment fragment;

	 RegistPhoneCheckCallback(NewDialogRegistFragment registfragment) {
		 fragment = registfragment;
	 }

	 public void requestfail(int i) {
		 fragment.requestCodeButton.setClickable(true);
	 }

	 public void onPhoneExsist(boolean flag) {
		 // A code is only requested for numbers that are not registered yet
		 if (!flag) {
			fragment.countdownTimer.startCount();
			fragment.registManager.requestHttpVerifyCode(fragment.getPhone());
		} else {
			// A number that is already registered shows a toast, frees the button and posts
			// phoneErrorRunnable without starting the countdown.
			fragment.showToast("手机号已经被注册");
			fragment.requestCodeButton.setClickable(true);
			fragment.handler.post(fragment.phoneErrorRunnable);
		}
	 }
}
