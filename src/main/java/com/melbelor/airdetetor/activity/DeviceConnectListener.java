/*
 * Handles a device tile's two touch targets. The button either starts a connection or sleeps and
 * disconnects the connected detector, and reports each step to the screen's handler, which updates
 * the tile named in activity.address. The picture opens a dialog with the detector's number,
 * firmware and battery level.
 */
package com.melbelor.airdetetor.activity;

import android.app.AlertDialog;

import com.cylevik.model.DetectorModel;
import com.melbelor.airdetetor.utils.ToastUtil;
import com.melbelor.airdetetor.view.DeviceView;

/**
 * A device tile's button connects the detector, or puts a connected one to sleep and disconnects
 * it; its picture shows the detector's details.
 */
class DeviceConnectListener implements DeviceView.OnDeviceDetectorListener {

    final DeviceManagerActivity activity;

    DeviceConnectListener(DeviceManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectClicked(DetectorModel detectorModel) {
        // Set first: every later handler message finds its tile by this address, and with a stale
        // one the handler would update the wrong tile or none.
        activity.address = detectorModel.getName();
        // DeviceScanListener sets sleeping on the model that is already connected, so here the
        // flag marks the connected device.
        if (detectorModel.sleeping) {
            activity.handler.sendEmptyMessage(5);
            activity.bleConnectManager.setSleep();
            activity.bleConnectManager.disconnectBle();
        } else if (activity.bleConnectManager.setTargetModel(detectorModel)) {
            activity.handler.sendEmptyMessage(3);
            activity.bleConnectManager.connectBle();
        } else {
            ToastUtil.show(activity, "请先断开已连接的设备");
        }
    }

    @Override
    public void onDeviceImageClicked(DetectorModel detectorModel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(detectorModel.displayName);
        builder.setMessage("设备编号：" + detectorModel.getRawName()
                + "\n固件版本：" + detectorModel.firmwareVersion
                + "\n电量：" + detectorModel.level + "%");
        // Kept on the activity so the screen can reach the open dialog later.
        activity.alertDialog = builder.create();
        activity.alertDialog.show();
    }
}
