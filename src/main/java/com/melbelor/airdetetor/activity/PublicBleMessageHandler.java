/*
 * Handler that restarts device scanning: message 1 calls bluetoothCore.scanBleDevice on the
 * activity, and any other code is ignored.
 */
package com.melbelor.airdetetor.activity;

import android.os.Handler;
import android.os.Message;

class PublicBleMessageHandler extends Handler {

    final PublicActivityCopy activity;

    PublicBleMessageHandler(PublicActivityCopy publicActivity) {
        activity = publicActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.bluetoothCore.scanBleDevice();
                break;
        }
    }
}
