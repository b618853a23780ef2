/*
 * Singleton helper that finds the device's service by a fixed UUID, and the write and notify
 * characteristics inside it. It also builds the target-point command and decodes text
 * notifications. parseCommand classifies a message by a single character, and parsePmValue or
 * parseBtValue pull an integer out of a fixed slice of it. The parse methods throw
 * NumberFormatException on short or non-numeric input, and callers must catch it.
 */
package com.cylevik.blemanagers;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import java.util.UUID;

public class BleProtocol {
	private static BleProtocol instance;

	private BleProtocol() {
		super();
	}

	private final String tag = "YiShanBleManager";
	private boolean logEnabled = true;

	private void log(String string) {
		if (logEnabled) {
			Log.i(tag, string);

		}
	}

	/**
	 * The instance is created lazily on the first call, with no locking.
	 */
	public static BleProtocol getInstance() {
		if (instance == null) {
			instance = new BleProtocol();
		}
		return instance;
	}

	public static final int NOTICE_SLEEP = 5;

	private BluetoothGattService getService(BluetoothGatt mGatt) {

		BluetoothGattService service = mGatt.getService(UUID
				.fromString("0000fff0-0000-1000-8000-00805f9b34fb"));
		return service;

	}

	/**
	 * The service must be among the gatt's discovered services, because getService's result is
	 * used directly.
	 */
	public BluetoothGattCharacteristic getWriteCharacteristic(
			BluetoothGatt mGatt) {

		BluetoothGattCharacteristic characteristic = getService(mGatt)
				.getCharacteristic(
						UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb"));

		return characteristic;

	}

	public BluetoothGattCharacteristic getNotifyCharacteristic(
			BluetoothGatt mGatt) {

		BluetoothGattCharacteristic characteristic = getService(mGatt)
				.getCharacteristic(
						UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"));

		return characteristic;
	}

	public BluetoothGattCharacteristic setTargetPoint(int p,
			BluetoothGattCharacteristic characteristic) {
		// For p = 35 the written bytes are the text tp=35, encoded in the platform default
		// charset.
		byte[] tpt = ("tp=" + p).getBytes();

		characteristic.setValue(tpt);
		return characteristic;

	}

	public static final int NOTICE_PM_VALUE = 1;
	public static final int NOTICE_BV_VALUE = 4;

	public int parseCommand(String string) {
		int res = -1;
		if (string == null || string.length() < 4) {
			return res;
		}

		// The fourth character picks the command. Digits 1 and 3 to 8 are returned as they are,
		// while 0, 2, 9 and non-digits (for which Character.digit gives -1) yield -1.
		switch (Character.digit(string.charAt(3), 10)) {
		case 1:
			res = 1;
			break;
		case 3:
			res = 3;
			break;
		case 4:
			res = 4;
			break;
		case 5:
			res = 5;
			break;
		case 6:
			res = 6;
			break;
		case 7:
			res = 7;
			break;
		case 8:
			res = 8;
			break;
		}
		return res;
	}

	public int parsePmValue(String str) {

		log("cmd  back  " + str);
		if (str == null || str.length() < 12) {
			throw new NumberFormatException("pm value: " + str);
		}
		// Drops the first ten and the last two characters. A 14-character message yields the two
		// characters at indexes 10 and 11. A message of exactly 12 characters yields an empty
		// string, which Integer.valueOf rejects.
		String subStr = str.substring(10, str.length() - 2);

		log("get pm value:" + subStr);
		return Integer.valueOf(subStr);
	}

	public int parseBtValue(String str) {

		log(str);
		if (str == null || str.length() < 10) {
			throw new NumberFormatException("bt value: " + str);
		}
		// Same slicing with an eight-character prefix, so the minimum length is 10.
		String subStr = str.substring(8, str.length() - 2);
		log(subStr);
		return Integer.valueOf(subStr);
	}

}
