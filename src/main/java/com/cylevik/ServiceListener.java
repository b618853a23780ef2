package com.cylevik;

/**
 * The type of BluetoothLeService's serviceListener field; the service calls nothing on it.
 */
public interface ServiceListener {
}
