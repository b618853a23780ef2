/*
 * Callbacks for Bluetooth scan results, delivered one device or a list at a time, and for
 * scan-state changes.
 */
package com.cylevik.callback;

import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;

public interface ScanCallback {

    void onDeviceFound(final BluetoothDevice device);

    void onDevicesFound(final ArrayList<BluetoothDevice> devices);

    void onScanStateChanged(final boolean state);
}
