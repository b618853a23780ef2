package com.cylevik;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * The service's scan callback: the last device found is kept as the service's device.
 */
class DeviceScanCallback implements BluetoothAdapter.LeScanCallback {
	final BluetoothLeService service;

	DeviceScanCallback(BluetoothLeService service) {
		this.service = service;
	}

	@Override
	public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
		service.device = device;
	}
}
