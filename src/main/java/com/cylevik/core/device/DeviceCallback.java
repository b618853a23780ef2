package com.cylevik.core.device;

/**
 * What a screen hears from the detector through DeviceManager: readings (the AQI first, then the
 * device name) and the connection state. Written from its one implementer, WeatherActivity.
 */
public interface DeviceCallback {

	void onDataReceived(String... values);

	void onConnected();

	void onDisconnected();
}
