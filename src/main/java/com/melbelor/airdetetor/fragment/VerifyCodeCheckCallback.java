package com.melbelor.airdetetor.fragment;

import android.view.View;

import com.melbelor.airdetetor.utils.LoginManager.VerifyCheckCallback;

class VerifyCodeCheckCallback implements VerifyCheckCallback {
    final NewDialogResetFragment dialogFragment;

    VerifyCodeCheckCallback(NewDialogResetFragment fragment) {
        this.dialogFragment = fragment;
    }

    /**
     * A passed check goes on to step two (the new password); a failure is reported as a toast.
     */
    @Override
    public void onCheckedSuccess() {
        this.dialogFragment.stepOneLayout.setVisibility(View.GONE);
        this.dialogFragment.stepTwoLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCheckedFail() {
        this.dialogFragment.showToast("验证码核对失败！");
    }
}
