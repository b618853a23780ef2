/*
 * Handler for MyInforFragment that reacts only to message 5, by calling refreshView; all other
 * messages are dropped.
 */
package com.melbelor.airdetetor.fragment;

import android.os.Handler;
import android.os.Message;

class MyInforHandler extends Handler {
    final MyInforFragment fragment;

    MyInforHandler(MyInforFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 5) {
            this.fragment.refreshView();
        }
    }
}
