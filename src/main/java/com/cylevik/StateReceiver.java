package com.cylevik;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered while the service is bound: when the adapter goes off, the GATT is closed.
 */
class StateReceiver extends BroadcastReceiver {
	final BluetoothLeService service;

	StateReceiver(BluetoothLeService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())
				&& intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_OFF) {
			service.closeGatt();
		}
	}
}
