package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.utils.RegistManager.CheckSMSCallback;

class RegistCheckSmsCallback implements CheckSMSCallback {

    final NewRegistActivity activity;

    RegistCheckSmsCallback(NewRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChecked(boolean b) {
        // The account is created only after the SMS code checks out; a failed check request is
        // reported to the user.
        if (b) {
            activity.registNewUser(activity.getPhone(), activity.getPassword(), activity.getNickname());
        } else {
            activity.showToast("验证失败！");
        }
    }

    @Override
    public void requestfail(int i) {
        activity.showToast("请求失败，请重试");
    }
}
