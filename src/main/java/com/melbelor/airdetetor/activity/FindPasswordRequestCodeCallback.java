/*
 * Handles the outcome of the verification code request for NewFindBackPasswordActivity. On success
 * it stores the SMS result on the activity and shows a toast saying the code is on its way. On
 * failure it sets hasError, shows a retry toast, makes the send button clickable again and stops
 * the countdown, so the user can request another code.
 */
package com.melbelor.airdetetor.activity;

import android.widget.Toast;

import com.melbelor.airdetetor.utils.LoginManager.RequestVerifyCodeCallback;
import com.melbelor.airdetetor.utils.httpresult.HttpSendSMSResult;

class FindPasswordRequestCodeCallback implements RequestVerifyCodeCallback {

    final NewFindBackPasswordActivity activity;

    FindPasswordRequestCodeCallback(NewFindBackPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestCodeSuccess(HttpSendSMSResult httpSendSMSResult) {
        activity.smsResult = httpSendSMSResult;
        Toast.makeText(activity, "验证码稍后将发送到您的手机 ！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestCodeFail() {
        activity.hasError = true;
        Toast.makeText(activity, "请求验证码失败 请重试！", Toast.LENGTH_SHORT).show();
        activity.sendCodeButton.setClickable(true);
        activity.countdownTimer.stopCount();
    }
}
