/*
 * Receives BLE scan results for NewCameraActivity. Single devices, device lists and scan start or
 * stop notices are all accepted and returned from without changing the activity.
 */
package com.melbelor.airdetetor.activity;

import android.bluetooth.BluetoothDevice;

import com.cylevik.callback.ScanCallback;

import java.util.ArrayList;

class NewCameraBleScanCallback implements ScanCallback {
	final NewCameraActivity activity;

	NewCameraBleScanCallback(NewCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDeviceFound(BluetoothDevice device) {
	}

	@Override
	public void onDevicesFound(ArrayList<BluetoothDevice> devices) {

	}

	@Override
	public void onScanStateChanged(boolean started) {

	}
}
