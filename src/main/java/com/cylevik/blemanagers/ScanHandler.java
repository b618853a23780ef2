/*
 * Delivers scan events to the core's ScanCallback. what 1 passes the device list, 2 one device
 * from msg.obj, 3 and 4 a scan state of true or false. Without a callback, messages are discarded.
 */
package com.cylevik.blemanagers;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Message;

class ScanHandler extends Handler {
	final CuspBluetoothCore core;

	ScanHandler(CuspBluetoothCore core) {
		this.core = core;
	}

	@Override
	public void handleMessage(Message msg) {
		if (core.mLeDeviceScanCallback != null) {
			if (msg.what == 1) {
				core.mLeDeviceScanCallback.onDevicesFound(core.getDevices());
			} else if (msg.what == 2) {
				core.mLeDeviceScanCallback
						.onDeviceFound((BluetoothDevice) msg.obj);
			} else if (msg.what == 3) {
				core.mLeDeviceScanCallback.onScanStateChanged(true);
			} else if (msg.what == 4) {
				core.mLeDeviceScanCallback.onScanStateChanged(false);
			}
		}
	}
}
