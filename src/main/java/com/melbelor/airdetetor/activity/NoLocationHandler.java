/*
 * Handler for the map screen that shows a short toast saying no location was obtained when a
 * message with what equal to 111 arrives; other messages are ignored.
 */
package com.melbelor.airdetetor.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 位置信息加载提示
 *
 */
class NoLocationHandler extends Handler {
    final YunMapActivity activity;

    NoLocationHandler(YunMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 111) {
            Toast.makeText(activity, "没有获取到位置信息", Toast.LENGTH_SHORT).show();
        }
    }
}
