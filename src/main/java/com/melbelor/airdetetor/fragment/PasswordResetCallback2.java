/*
 * Relays a successful password reset to the dialog fragment's listener, passing the phone and
 * verification code read from the fragment; failures are ignored.
 */
package com.melbelor.airdetetor.fragment;

import com.melbelor.airdetetor.utils.LoginManager.ResetPasswordCallback;

class PasswordResetCallback2 implements ResetPasswordCallback {
    final NewDialogResetFragment dialogFragment;

    PasswordResetCallback2(NewDialogResetFragment fragment) {
        this.dialogFragment = fragment;
    }

    @Override
    public void onResetSuccess() {
        // The listener is optional, so with none set a successful reset has no further effect.
        if (this.dialogFragment.resetListener != null) {
            this.dialogFragment.resetListener.onResetDataReady(this.dialogFragment.getPhone(), this.dialogFragment.getVerifyCode());
        }
    }

    @Override
    public void onResetFail() {
    }
}
