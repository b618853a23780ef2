package com.cylevik;

import android.bluetooth.BluetoothGatt;

import java.util.TimerTask;

/**
 * Scheduled 5 s after a disconnect request: the GATT is closed whether or not the disconnect was
 * reported.
 */
class DisconnectTask extends TimerTask {
	final BluetoothLeService service;
	final BluetoothGatt gatt;

	DisconnectTask(BluetoothLeService service, BluetoothGatt gatt) {
		this.service = service;
		this.gatt = gatt;
	}

	@Override
	public void run() {
		if (service.gatt == gatt) {
			service.closeGatt();
		} else {
			gatt.close();
		}
	}
}
