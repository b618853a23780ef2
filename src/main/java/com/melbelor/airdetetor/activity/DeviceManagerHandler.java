/*
 * Runs the device grid's updates on its looper thread. Message 2 rebuilds the whole grid; every
 * other code first looks up the tile for activity.address and then sets its state, dismissing the
 * wait dialog when the state is final.
 */
package com.melbelor.airdetetor.activity;

import android.os.Handler;
import android.os.Message;

import com.melbelor.airdetetor.view.DeviceView;

/**
 * Updates the device grid. 2: scan finished, rebuild the grid. For the device at activity.address:
 * 3 connecting, 4 connected, 5 disconnecting, 6 disconnected, 7 connection failed, 8 battery level
 * (arg1).
 */
class DeviceManagerHandler extends Handler {

    final DeviceManagerActivity activity;

    DeviceManagerHandler(DeviceManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Handled before the lookup because a rebuild doesn't depend on activity.address.
        if (msg.what == 2) {
            activity.refreshDeviceViews();
            return;
        }
        DeviceView deviceView = activity.getDeviceView(activity.address);
        // With no tile for the address, for example after a rebuild dropped it, the wait dialog is
        // still dismissed so it cannot stay open.
        if (deviceView == null) {
            activity.dismissWaitDialog();
            return;
        }
        switch (msg.what) {
            case 3:
                deviceView.setConnectStatus(DeviceView.CONNECT_STATUS_CONNECTING);
                activity.showWaitDialog();
                break;
            case 4:
                deviceView.setConnectStatus(DeviceView.CONNECT_STATUS_CONNECTED);
                activity.dismissWaitDialog();
                break;
            case 5:
                // No dialog change here; the disconnect result (6) or failure (7) closes it.
                deviceView.setConnectStatus(DeviceView.CONNECT_STATUS_DISCONNECTING);
                break;
            case 6:
                deviceView.setConnectStatus(DeviceView.CONNECT_STATUS_DISCONNECTIED);
                activity.dismissWaitDialog();
                break;
            case 7:
                deviceView.setConnectStatus(DeviceView.CONNECT_STATUS_DISCOVER_FAIL);
                activity.dismissWaitDialog();
                break;
            case 8:
                // arg1 carries the battery value set by DeviceBleCallback.
                deviceView.setBatteryPower(msg.arg1);
                break;
            default:
                break;
        }
    }
}
