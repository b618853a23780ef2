/*
 * Runs the feedback screen's updates on its looper thread. Message 0 closes the screen after a
 * sent feedback, 1 keeps the text after a failure, and 2 stores the device id.
 */
package com.melbelor.airdetetor.activity;

import android.os.Handler;
import android.os.Message;

import com.melbelor.airdetetor.utils.ToastUtil;

/**
 * 0: feedback sent, the screen closes. 1: sending failed, the text stays for another try.
 * 2: the device id from VersionInfoThread (obj).
 */
class FeedBackHandler extends Handler {

    final FeedBackActivity activity;

    FeedBackHandler(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.dismissAlert();
                ToastUtil.show(activity, "感谢您的反馈！");
                activity.finish();
                break;
            case 1:
                // The screen stays open with its text, so the user can send again.
                activity.dismissAlert();
                ToastUtil.show(activity, "网络通信异常，请稍后再试~");
                break;
            case 2:
                // Cleared first so that a second id replaces the old one instead of being appended
                // to it.
                activity.stringBuilder.setLength(0);
                activity.stringBuilder.append((String) msg.obj);
                break;
            default:
                break;
        }
    }
}
