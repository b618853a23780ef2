/*
 * Each run sends one request: battery first, then four pm requests, and then the cycle of five
 * repeats.
 */
package com.cylevik.blemanagers;

class PollingRunnable implements Runnable {
	final BleConnectManager connectManager;
	private int counter;

	PollingRunnable(BleConnectManager connectManager) {
		this.connectManager = connectManager;
		counter = 0;
	}

	@Override
	public void run() {
		if (counter % 5 == 0)  //0,5,10,15 检测一次电量
		{
			counter = 1;
			connectManager.writeBvValue();
		} else {
			connectManager.writePmVaule();
			counter++;
		}
	}
}
