package com.cylevik;

import android.bluetooth.BluetoothDevice;

/**
 * Runs on the service's executor: connects to the device; the GATT's events go to the service's
 * gattCallback.
 */
class ConnectTask implements Runnable {
	final BluetoothLeService service;
	final BluetoothDevice device;

	ConnectTask(BluetoothLeService service, BluetoothDevice device) {
		this.service = service;
		this.device = device;
	}

	@Override
	public void run() {
		service.device = device;
		service.gatt = device.connectGatt(service, false, service.gattCallback);
	}
}
