/*
 * Completes registration in NewRegistActivity. On success it shows a toast, then returns RESULT_OK
 * to the caller with the phone under the username extra and the password under the password extra
 * before finishing. A false result or a failed request shows a retry toast and keeps the screen
 * open.
 */
package com.melbelor.airdetetor.activity;

import android.app.Activity;
import android.content.Intent;

import com.melbelor.airdetetor.utils.RegistManager.RegisterCallback;

class RegistCallback implements RegisterCallback {

    final NewRegistActivity activity;

    RegistCallback(NewRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRegisted(boolean b) {
        if (b) {
            activity.showToast("注册成功！正在登陆");
            Intent intent = new Intent();
            intent.putExtra("username", activity.getPhone());
            intent.putExtra("password", activity.getPassword());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            activity.showToast("注册失败！请重试");
        }
    }

    @Override
    public void requestfail(int i) {
        activity.showToast("注册失败！请重试");
    }
}
