/*
 * Forwards the connection events of the device being operated into the device screen's handler as
 * message codes: 4 once discovery succeeds and communication is started, 7 when discovery fails,
 * the connection fails or it times out, 6 for every disconnect outcome, and 8 with the battery
 * value. The views are updated by DeviceManagerHandler on its looper thread, not in these
 * callbacks. Events without a screen change are only logged.
 */
package com.melbelor.airdetetor.activity;

import android.os.Message;

import com.cylevik.callback.ConnectStateListener;
import com.melbelor.airdetetor.utils.HttpAaynClient;

/**
 * Passes the connection events of the device being operated to the screen's handler. The events
 * sit on the listener's methods as in PublicBleConnectCallback (see the log texts).
 */
class DeviceBleCallback implements ConnectStateListener {

    final DeviceManagerActivity activity;

    DeviceBleCallback(DeviceManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeviceAdded(String message) {
        // Only logged; the tile stays at connecting until the discovery event sends 4.
        HttpAaynClient.HttpLogInfor("onConnectedSuccess");
    }

    @Override
    public void onSleepSet(String message) {
        HttpAaynClient.HttpLogInfor("onDiscoverSuccess");
        // Communication starts before message 4, so the tile shows connected only once the link
        // can already carry data.
        activity.bleConnectManager.startCommunity();
        activity.handler.sendEmptyMessage(4);
    }

    @Override
    public void onWriteFailed(String message) {
        HttpAaynClient.HttpLogInfor("onDiscoverFailed");
        activity.handler.sendEmptyMessage(7);
    }

    @Override
    public void onMessage(String message) {
        HttpAaynClient.HttpLogError("onConnectedFailed");
        activity.handler.sendEmptyMessage(7);
    }

    @Override
    public void onDisconnected() {
        HttpAaynClient.HttpLogError("connect timeout");
        activity.handler.sendEmptyMessage(7);
    }

    @Override
    public void onPmReading(String message) {
        HttpAaynClient.HttpLogInfor("onDisconnectedSuccess");
        // Both disconnect results end at 6, so the tile leaves the disconnecting state either way.
        activity.handler.sendEmptyMessage(6);
    }

    @Override
    public void onBvReading(String message) {
        HttpAaynClient.HttpLogInfor("onDisconnectedFailed");
        activity.handler.sendEmptyMessage(6);
    }

    @Override
    public void onConnected() {
        HttpAaynClient.HttpLogError("disconnect timeout");
        // A disconnect timeout also reports 6, so the wait dialog is dismissed instead of waiting
        // on.
        activity.handler.sendEmptyMessage(6);
    }

    @Override
    public void onNotify(String message) {
        HttpAaynClient.HttpLogInfor("onSetSleepSuccess");
    }

    @Override
    public void onTimeout(String message) {
        HttpAaynClient.HttpLogInfor("onSetSleepFailed");
    }

    @Override
    public void onError(int pmValue, String sequence) {
        // The PM value is logged only and never reaches the screen.
        HttpAaynClient.HttpLogInfor("device manager get pm value " + pmValue);
    }

    @Override
    public void onStatusChanged(int bvValue, String sequence, boolean charging) {
        HttpAaynClient.HttpLogInfor("device manager get bv value " + bvValue + " is charging " + charging);
        // obtainMessage takes a pooled message already aimed at this handler; only the battery
        // value is carried in arg1, and the charging flag is dropped.
        Message msg = activity.handler.obtainMessage(8);
        msg.arg1 = bvValue;
        activity.handler.sendMessage(msg);
    }
}
