/*
 * Last step of the login chain: once the extra user information arrives, it tells the login
 * listener that login has finished.
 */
package com.melbelor.airdetetor.fragment;

import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.utils.UserInforManager.ExtraUserInforCallback;
import com.melbelor.airdetetor.utils.httpresult.HttpUserExtraInforResult;

 class ExtraInfoLoginCallback implements ExtraUserInforCallback {

	 final NewDialogLoginFragment fragment;

	 ExtraInfoLoginCallback(NewDialogLoginFragment loginfragment) {
		 fragment = loginfragment;
	 }

	 public void onExtraInfor(HttpUserExtraInforResult httpuserextrainforresult) {
		 // The listener is optional; with none set, the result is dropped and nothing is logged.
		 if (fragment.loginListener != null) {
			HttpAaynClient
					.HttpLogInfor("do finished login action!");
			fragment.loginListener.onLoginFinished();
		}
	 }
}
