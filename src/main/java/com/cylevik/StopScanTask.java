package com.cylevik;

/**
 * Runs on the service's executor: stops the scan that startScan began.
 */
class StopScanTask implements Runnable {
	final BluetoothLeService service;

	StopScanTask(BluetoothLeService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.bluetoothAdapter.stopLeScan(service.scanCallback);
	}
}
