/*
 * Handles the SMS code request. The reply is kept in smsResult, and on success registerButton
 * becomes clickable.
 */
package com.melbelor.airdetetor.fragment;

import com.melbelor.airdetetor.utils.RegistManager.RequestSMSCallback;
import com.melbelor.airdetetor.utils.httpresult.HttpSendSMSResult;

 class RegistSmsCallback implements RequestSMSCallback {

	 final NewDialogRegistFragment fragment;

	 RegistSmsCallback(NewDialogRegistFragment registfragment) {
		 fragment = registfragment;
	 }

	 /**
	  * A failed request and an unsuccessful reply are handled alike: the countdown stops,
	  * requestCodeButton is re-enabled and a retry toast is shown.
	  */
	 public void requestfail(int i) {
		 fragment.showToast("获取验证码失败！请重试");
		 fragment.countdownTimer.stopCount();
		 fragment.requestCodeButton.setClickable(true);
	 }

	 public void onSMSrequested(HttpSendSMSResult httpsendsmsresult) {
		 fragment.smsResult = httpsendsmsresult;
		if (httpsendsmsresult.isSuccess()) {
			fragment.registerButton.setClickable(true);
			fragment.showToast("验证码稍后将发送到您的手机！");
		} else {
			fragment.countdownTimer.stopCount();
			fragment.requestCodeButton.setClickable(true);
			fragment.showToast("获取验证码失败！请重试");
		}
	 }
}
