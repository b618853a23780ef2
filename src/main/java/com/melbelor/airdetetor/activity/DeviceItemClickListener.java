/*
 * Handles the connect button of one row in the device list. If the activity's BLE manager has no
 * connected model yet, it targets this row's device and starts connecting. The dialog closes in
 * every case, even when no connection is attempted.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;

import com.cylevik.model.DetectorModel;

class DeviceItemClickListener implements View.OnClickListener {
    final DeviceListAdapter adapter;
    final DetectorModel device;

    DeviceItemClickListener(DeviceListAdapter adapter, DetectorModel device) {
        this.adapter = adapter;
        this.device = device;
    }

    @Override
    public void onClick(View view) {
        if (!adapter.activity.bleConnectManager.hasConnectModel()) {
            adapter.activity.bleConnectManager.setTargetModel(device);
            adapter.activity.bleConnectManager.connectBle();
        }
        adapter.activity.alertDialog.dismiss();
    }
}
