package com.melbelor.airdetetor.fragment;

import com.melbelor.airdetetor.utils.LoginManager.VerifyCheckCallback;

class VerifyCodeCheckCallback implements VerifyCheckCallback {
    final NewDialogResetFragment dialogFragment;

    VerifyCodeCheckCallback(NewDialogResetFragment fragment) {
        this.dialogFragment = fragment;
    }

    /**
     * A passed check has no effect here; only a failure is reported, as a toast.
     */
    @Override
    public void onCheckedSuccess() {
    }

    @Override
    public void onCheckedFail() {
        this.dialogFragment.showToast("验证码核对失败！");
    }
}
