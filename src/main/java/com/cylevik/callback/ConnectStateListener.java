/*
 * Callbacks for connection, status, reading, sleep, write-failure, notify and timeout events;
 * BleConnectManager keeps one instance, set through setmConnectStateListener.
 */
package com.cylevik.callback;

public interface ConnectStateListener {
	void onDisconnected();
	void onError(int errorCode, String mess);
	void onStatusChanged(int state, String mess, boolean success);
	void onMessage(String value);

	void onConnected();
	void onDeviceAdded(String sn);
	void onPmReading(String value);
	void onBvReading(String value);

	void onSleepSet(String batteValue);
	void onWriteFailed(String batteValue);
	void onNotify(String batteValue);
	void onTimeout(String batteValue);

}
