/*
 * Receives BLE connection, reading, write, notify and status events from the cylevik library on
 * behalf of NewCameraActivity. Each callback, from onConnected through onSleepSet, returns without
 * touching the activity, so connection changes, readings and errors have no visible effect on this
 * screen. Handling any of them means adding code here that works through the activity field.
 */
package com.melbelor.airdetetor.activity;

import com.cylevik.callback.ConnectStateListener;

class NewCameraBleCallback implements ConnectStateListener {
	final NewCameraActivity activity;

	NewCameraBleCallback(NewCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConnected() {
	}

	@Override
	public void onDisconnected() {
	}

	 @Override
	 public void onDeviceAdded(String address) {
	 }

	@Override
	public void onTimeout(String msg) {
	}

	@Override
	public void onError(int value, String msg) {

	}

	@Override
	public void onPmReading(String content) {
	}

	@Override
	public void onWriteFailed(String char_uuid) {
	}
	
	@Override
	public void onNotify(String char_uuid) {
	}

	@Override
	public void onMessage(String content) {

	}

	@Override
	public void onStatusChanged(int value, String address, boolean enable) {
	}

	@Override
	public void onBvReading(String content) {

		
	}

	@Override
	public void onSleepSet(String content) {

		
	}
}
