/*
 * Turns the Bluetooth devices of a finished scan into DetectorModel objects. It stores the list on
 * the activity and hands it to the connect manager, then calls onScanFinished. The start of a scan
 * sets status 3, and single found devices are ignored.
 */
package com.melbelor.airdetetor.activity;

import android.bluetooth.BluetoothDevice;

import com.cylevik.callback.ScanCallback;
import com.cylevik.model.DetectorModel;
import com.melbelor.airdetetor.utils.HttpAaynClient;

import java.util.ArrayList;

class PublicBleScanCallback implements ScanCallback {

    final PublicActivityCopy activity;

    PublicBleScanCallback(PublicActivityCopy publicActivity) {
        activity = publicActivity;
    }

    @Override
    public void onDeviceFound(BluetoothDevice device) {

    }

    @Override
    public void onDevicesFound(ArrayList<BluetoothDevice> bluetoothList) {
        HttpAaynClient.HttpLogInfor("onScanFinished devices size =" + bluetoothList.size());
        // Each scan builds a fresh list sized to the number of devices found, so devices from an
        // earlier scan do not remain.
        activity.scannedDevices = new ArrayList<DetectorModel>(bluetoothList.size());
        for (BluetoothDevice bluetooth : bluetoothList) {
            DetectorModel temp = new DetectorModel(bluetooth);
            activity.scannedDevices.add(temp);
        }
        activity.bleConnectManager.setmBlEdeviceModels(activity.scannedDevices);
        activity.onScanFinished();
    }

    @Override
    public void onScanStateChanged(boolean state) {
        HttpAaynClient.HttpLogInfor("onScanStart " + state);
        if (state) {
            activity.updateStatus(3);
        }
    }

}
