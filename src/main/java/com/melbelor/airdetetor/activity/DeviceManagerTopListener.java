package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.view.TopLayout.TopLayoutListener;

/**
 * Top bar of the device screen: back closes it, the right button scans again.
 */
class DeviceManagerTopListener implements TopLayoutListener {

    final DeviceManagerActivity activity;

    DeviceManagerTopListener(DeviceManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonPress() {
        activity.bluetoothCore.scanBleDevice();
    }

    @Override
    public void onBackpress() {
        activity.finish();
    }
}
