/*
 * TimerTask tied to a connection manager whose run does nothing when it fires.
 */
package com.cylevik.blemanagers;

import java.util.TimerTask;

class IdleTimerTask extends TimerTask {
	final BleConnectManager connectManager;

	IdleTimerTask(BleConnectManager connectManager) {
		this.connectManager = connectManager;
	}

	@Override
	public void run() {
	}
}
