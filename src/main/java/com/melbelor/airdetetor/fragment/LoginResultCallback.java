/*
 * Maps the outcome of userLogin. Success passes the returned string and the phone to
 * fetchUserInfo; failure picks a toast by status code.
 */
package com.melbelor.airdetetor.fragment;

import android.widget.Toast;

import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.utils.LoginManager.LoginCallback;

 class LoginResultCallback implements LoginCallback {

	 final NewDialogLoginFragment fragment;

	 LoginResultCallback(NewDialogLoginFragment loginfragment) {
		 fragment = loginfragment;
	 }

	 public void onLoginSuccess(String s) {
		 fragment.fetchUserInfo(s, fragment.getPhone());
	 }

	 public void onLoginFailer(int i) {
		 // Code 400 means a wrong password and also posts passwordErrorRunnable, and code 0 means
		 // a network problem. Any other code, e.g. 500, gets the generic server-failure toast.
		 if (i == 400) {
			fragment.handler.post(fragment.passwordErrorRunnable);
			Toast.makeText(MyAPP.getInstance(), "密码不正确！", Toast.LENGTH_SHORT).show();
		} else if (i == 0) {
			Toast.makeText(MyAPP.getInstance(), "网络连接问题！", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(MyAPP.getInstance(), "服务器通信失败，请稍后重试！", Toast.LENGTH_SHORT)
					.show();
		}
	 }
}
