/*
 * Allows the SMS request only for an unregistered phone: a new number starts the countdown and
 * asks registManager for a verification code, while a taken one shows a toast, posts the phone
 * error task and re-enables the send button.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.utils.RegistManager.PhoneExsistCallback;

class RegistPhoneCheckCallback implements PhoneExsistCallback {

    final NewRegistActivity activity;

    RegistPhoneCheckCallback(NewRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhoneExsist(boolean b) {
        if (!b) {
            activity.countdownTimer.startCount();
            activity.registManager.requestHttpVerifyCode(activity.getPhone());
        } else {
            activity.showToast("手机号已经被注册");
            activity.handler.post(activity.phoneErrorTask);
            activity.sendCodeButton.setClickable(true);
        }
    }

    @Override
    public void requestfail(int i) {
        // A failed check request re-enables the send button so the user can try again.
        activity.sendCodeButton.setClickable(true);
    }
}
