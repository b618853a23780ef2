/*
 * Handles the reply to the SMS code request in NewRegistActivity. Every reply is stored on the
 * activity and makes the register button clickable. A reply whose isSuccess is false, or a failed
 * request, shows a retry toast, re-enables the send button and stops the countdown so the user can
 * ask again. A successful reply only shows a toast saying the code is on its way.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.utils.RegistManager.RequestSMSCallback;
import com.melbelor.airdetetor.utils.httpresult.HttpSendSMSResult;

class RegistSmsRequestCallback implements RequestSMSCallback {

    final NewRegistActivity activity;

    RegistSmsRequestCallback(NewRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSMSrequested(HttpSendSMSResult httpSendSMSResult) {
        activity.smsResult = httpSendSMSResult;
        activity.registButton.setClickable(true);
        if (httpSendSMSResult.isSuccess()) {
            activity.showToast("验证码稍后将发送到您的手机！");
        } else {
            activity.showToast("获取验证码失败！请重试");
            activity.sendCodeButton.setClickable(true);
            activity.countdownTimer.stopCount();
        }
    }

    @Override
    public void requestfail(int i) {
        activity.showToast("获取验证码失败！请重试");
        activity.sendCodeButton.setClickable(true);
        activity.countdownTimer.stopCount();
    }
}
