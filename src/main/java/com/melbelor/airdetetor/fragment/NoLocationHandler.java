/*
 * Shows a short toast (duration 0) on the map fragment's activity when it receives a message with
 * code 111; every other message is ignored.
 */
package com.melbelor.airdetetor.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class NoLocationHandler extends Handler {

    final YunMapFragment owner;

    NoLocationHandler(YunMapFragment paramYunMapFragment) {
        owner = paramYunMapFragment;
    }

    public void handleMessage(Message paramMessage) {
        if (paramMessage.what == 111) {
            Toast.makeText(owner.getActivity(),
                    "\u6CA1\u6709\u83B7\u53D6\u5230\u4F4D\u7F6E\u4FE1\u606F", 0).show();
        }
    }
}
