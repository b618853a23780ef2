/*
 * Registers the user with the entered phone, password and nickname only when the SMS code check
 * passes; otherwise it shows a toast.
 */
package com.melbelor.airdetetor.fragment;

import com.melbelor.airdetetor.utils.RegistManager.CheckSMSCallback;

 class RegistSmsCheckCallback implements CheckSMSCallback {

	 final NewDialogRegistFragment fragment;

	 RegistSmsCheckCallback(NewDialogRegistFragment registfragment) {
		 fragment = registfragment;
	 }

	 public void requestfail(int i) {
		 fragment.showToast("请求失败，请重试");
	 }

	 public void onChecked(boolean flag) {
		 if (flag)
			fragment.registerUser(fragment.getPhone(), fragment.getPassword(), fragment.getNickname());
		else
			fragment.showToast("验证失败！");
	 }
}
