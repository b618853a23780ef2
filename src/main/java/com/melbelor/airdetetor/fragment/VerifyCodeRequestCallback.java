/*
 * Handles the SMS verification code request for the reset dialog. Success stores the returned key
 * in the fragment's verifyCode and confirms with a toast. Failure shows a toast, stops the resend
 * countdown and makes the request button clickable again.
 */
package com.melbelor.airdetetor.fragment;

import com.melbelor.airdetetor.utils.LoginManager.RequestVerifyCodeCallback;
import com.melbelor.airdetetor.utils.httpresult.HttpSendSMSResult;

class VerifyCodeRequestCallback implements RequestVerifyCodeCallback {
    final NewDialogResetFragment dialogFragment;

    VerifyCodeRequestCallback(NewDialogResetFragment fragment) {
        this.dialogFragment = fragment;
    }

    @Override
    public void onRequestCodeSuccess(HttpSendSMSResult result) {
        // The key from the send result is kept on the fragment for the later reset step.
        this.dialogFragment.verifyCode = result.getKey();
        this.dialogFragment.showToast("验证码已经发送到你的手机！");
    }

    @Override
    public void onRequestCodeFail() {
        this.dialogFragment.showToast("验证码发送失败！");
        this.dialogFragment.countdownTimer.stopCount();
        // Re-enabling the button here lets the user retry at once instead of waiting out the
        // countdown.
        this.dialogFragment.requestCodeButton.setClickable(true);
    }
}
