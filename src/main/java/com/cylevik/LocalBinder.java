package com.cylevik;

import android.os.Binder;

/**
 * What onBind hands a bound client: the service itself.
 */
public class LocalBinder extends Binder {
	final BluetoothLeService service;

	LocalBinder(BluetoothLeService service) {
		this.service = service;
	}

	public BluetoothLeService getService() {
		return service;
	}
}
