package com.cylevik;

import android.bluetooth.BluetoothGatt;

/**
 * Hears BluetoothLeService's disconnect requests and scan stops. Written from the service, its one
 * caller.
 */
public interface BleEventListener {

	void onDisconnectRequested(BluetoothGatt gatt);

	void onScanStopped();
}
