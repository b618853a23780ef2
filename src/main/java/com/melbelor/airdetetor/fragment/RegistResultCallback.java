/*
 * Handles the registration reply. Success shows a toast and, if a listener is set, logs in
 * automatically with the entered phone and password; a false result or a failed request shows the
 * retry toast.
 */
package com.melbelor.airdetetor.fragment;

import com.melbelor.airdetetor.utils.RegistManager.RegisterCallback;

 class RegistResultCallback implements RegisterCallback {

	 final NewDialogRegistFragment fragment;

	 RegistResultCallback(NewDialogRegistFragment registfragment) {
		 fragment = registfragment;
	 }

	 public void requestfail(int i) {
		 fragment.showToast("注册失败！请重试");
	 }

	 public void onRegisted(boolean flag) {
		 if (flag) {
			 fragment.showToast("注册成功！正在登陆");
			if (fragment.registerListener != null)
				fragment.registerListener.onAutoLogin(fragment.getPhone(), fragment.getPassword());
		} else {
			fragment.showToast("注册失败！请重试");
		}
	 }
}
