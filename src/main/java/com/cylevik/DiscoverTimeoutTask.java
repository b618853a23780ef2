package com.cylevik;

import android.bluetooth.BluetoothGatt;

import java.util.TimerTask;

/**
 * Scheduled 10 s after service discovery starts: a discovery that has not finished by then ends
 * the connection.
 */
class DiscoverTimeoutTask extends TimerTask {
	final BluetoothLeService service;
	final BluetoothGatt gatt;

	DiscoverTimeoutTask(BluetoothLeService service, BluetoothGatt gatt) {
		this.service = service;
		this.gatt = gatt;
	}

	@Override
	public void run() {
		if (service.servicesDiscovering) {
			service.servicesDiscovering = false;
			service.logError("service discovery timed out");
			service.disconnectGatt(gatt);
		}
	}
}
