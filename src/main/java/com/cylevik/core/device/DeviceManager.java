package com.cylevik.core.device;

import android.content.Context;

/**
 * The detector manager a screen gets with its DeviceCallback; close() lets the screen go. Written
 * from its one caller, WeatherActivity, with only the members it calls.
 */
public class DeviceManager {
	private static DeviceManager instance;
	DeviceCallback callback;

	/**
	 * The one manager, now reporting to the given context when it is a DeviceCallback.
	 */
	public static DeviceManager getInstance(Context context) {
		if (instance == null) {
			instance = new DeviceManager();
		}
		if (context instanceof DeviceCallback) {
			instance.callback = (DeviceCallback) context;
		}
		return instance;
	}

	public void close() {
		callback = null;
	}
}
