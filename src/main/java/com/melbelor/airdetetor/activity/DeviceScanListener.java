package com.melbelor.airdetetor.activity;

import android.bluetooth.BluetoothDevice;

import com.cylevik.callback.ScanCallback;
import com.cylevik.model.DetectorModel;

import java.util.ArrayList;

/**
 * Turns a finished scan into the screen's device list. A detector that is connected no longer
 * advertises, so the connected model is kept at the head of the list, shown as connected.
 */
class DeviceScanListener implements ScanCallback {

    final DeviceManagerActivity activity;

    DeviceScanListener(DeviceManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeviceFound(BluetoothDevice device) {
    }

    @Override
    public void onDevicesFound(ArrayList<BluetoothDevice> devices) {
        ArrayList<DetectorModel> models = new ArrayList<DetectorModel>(devices.size() + 1);
        DetectorModel current = null;
        if (activity.bleConnectManager.hasConnectModel()) {
            current = activity.bleConnectManager.getCurModel();
        }
        if (current != null) {
            current.setSleeping(true);
            models.add(current);
            activity.address = current.getName();
        }
        for (BluetoothDevice device : devices) {
            if (current != null && device.getAddress().equals(current.address)) {
                continue;
            }
            models.add(new DetectorModel(device));
        }
        activity.detectorList = models;
        activity.bleConnectManager.setmBlEdeviceModels(models);
        activity.handler.sendEmptyMessage(2);
    }

    @Override
    public void onScanStateChanged(boolean state) {
        if (state) {
            activity.showWaitDialog();
        }
    }
}
