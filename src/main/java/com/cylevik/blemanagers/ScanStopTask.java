/*
 * Stops the core's scan, clears isScanning so another scan can start, and posts message 1.
 */
package com.cylevik.blemanagers;

import java.util.TimerTask;

class ScanStopTask extends TimerTask {
	final CuspBluetoothCore core;

	ScanStopTask(CuspBluetoothCore core) {
		this.core = core;
	}

	@Override
	public void run() {
		core.mBluetoothAdapter.stopLeScan(core);
		core.isScanning = false;
		core.handler.sendEmptyMessage(1);
	}
}
