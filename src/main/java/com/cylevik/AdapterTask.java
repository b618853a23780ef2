package com.cylevik;

/**
 * Runs on the service's executor: switches the Bluetooth adapter on when it is off.
 */
class AdapterTask implements Runnable {
	final BluetoothLeService service;

	AdapterTask(BluetoothLeService service) {
		this.service = service;
	}

	@Override
	public void run() {
		if (!service.bluetoothAdapter.isEnabled()) {
			service.bluetoothAdapter.enable();
		}
	}
}
