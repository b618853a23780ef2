/*
 * Keeps the service's connection state in step with GATT events: a connection makes this GATT
 * current and files it in gattMap under its device address, and a disconnection removes that
 * entry, clears the discovering flag and closes it.
 */
package com.cylevik;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;

/**
 * The service's GATT events: a connection starts service discovery, a finished discovery stops its
 * timeout, and a disconnection closes the GATT.
 */
class GattCallback extends BluetoothGattCallback {
	final BluetoothLeService service;

	GattCallback(BluetoothLeService service) {
		this.service = service;
	}

	@Override
	public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
		if (newState == BluetoothProfile.STATE_CONNECTED) {
			service.gatt = gatt;
			service.gattMap.put(gatt.getDevice().getAddress(), gatt);
			service.discoverServices();
		} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
			// The disconnect was reported, so the pending delayed close is no longer needed.
			if (service.disconnectTask != null) {
				service.disconnectTask.cancel();
			}
			service.gattMap.remove(gatt.getDevice().getAddress());
			service.servicesDiscovering = false;
			// Only the current GATT goes through closeGatt; an older one is closed on its own, so
			// the current one stays.
			if (service.gatt == gatt) {
				service.closeGatt();
			} else {
				gatt.close();
			}
		}
	}

	@Override
	public void onServicesDiscovered(BluetoothGatt gatt, int status) {
		// Cancelled whatever the status, so a failed discovery also stops the timeout.
		if (service.discoverTask != null) {
			service.discoverTask.cancel();
		}
		service.servicesDiscovering = false;
	}
}
