package com.cylevik.core.device;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.cylevik.blemanagers.BleConnectManager;
import com.cylevik.blemanagers.CuspBluetoothCore;
import com.cylevik.callback.ConnectStateListener;
import com.cylevik.callback.ScanCallback;
import com.cylevik.model.DetectorModel;

import java.util.ArrayList;

/**
 * The detector manager a screen gets with its DeviceCallback; close() lets the screen go. Written
 * from its one caller, WeatherActivity, with only the members it calls. It scans with
 * CuspBluetoothCore and connects the first detector found with BleConnectManager, as the publish
 * screen does, and reports the connection and each PM2.5 reading to the screen.
 */
public class DeviceManager implements ScanCallback, ConnectStateListener {
	private static DeviceManager instance;
	DeviceCallback callback;
	private final CuspBluetoothCore bluetoothCore;
	private final BleConnectManager connectManager;

	private DeviceManager(Context context) {
		bluetoothCore = CuspBluetoothCore.getInstance(context);
		connectManager = BleConnectManager.getInstance(context);
	}

	/**
	 * The one manager, now reporting to the given context when it is a DeviceCallback: it takes
	 * the detector's events and scans, or polls a detector that is already connected.
	 */
	public static DeviceManager getInstance(Context context) {
		if (instance == null) {
			instance = new DeviceManager(context);
		}
		if (context instanceof DeviceCallback) {
			instance.callback = (DeviceCallback) context;
			instance.bluetoothCore.setmLeDeviceScanCallback(instance);
			instance.connectManager.setmConnectStateListener(instance);
			if (!instance.connectManager.hasConnectModel()) {
				instance.bluetoothCore.scanBleDevice();
			} else if (!instance.connectManager.isCommuniting()) {
				instance.connectManager.startCommunity();
			}
		}
		return instance;
	}

	/**
	 * Puts a polled detector to sleep, disconnects it and stops reporting.
	 */
	public void close() {
		callback = null;
		if (connectManager.isCommuniting()) {
			connectManager.setSleep();
			connectManager.disconnectBle();
		}
		connectManager.setmConnectStateListener(null);
	}

	@Override
	public void onDeviceFound(BluetoothDevice device) {
	}

	/**
	 * The first detector found is connected; with none, it scans again.
	 */
	@Override
	public void onDevicesFound(ArrayList<BluetoothDevice> devices) {
		if (callback == null) {
			return;
		}
		if (devices.isEmpty()) {
			bluetoothCore.scanBleDevice();
			return;
		}
		ArrayList<DetectorModel> models = new ArrayList<DetectorModel>();
		models.add(new DetectorModel(devices.get(0)));
		connectManager.setmBlEdeviceModels(models);
		if (connectManager.setTargetModel(models.get(0))) {
			connectManager.connectBle();
		}
	}

	@Override
	public void onScanStateChanged(boolean state) {
	}

	// connected
	@Override
	public void onDeviceAdded(String sn) {
		if (callback != null) {
			callback.onConnected();
		}
	}

	// services discovered: poll the readings
	@Override
	public void onSleepSet(String mac) {
		connectManager.startCommunity();
	}

	// a PM2.5 reading
	@Override
	public void onError(int pmValue, String mac) {
		if (callback != null) {
			callback.onDataReceived("" + pmValue, connectManager.getCurModel().getRawName());
		}
	}

	// disconnected
	@Override
	public void onPmReading(String mac) {
		if (callback != null) {
			callback.onDisconnected();
		}
	}

	// connection timed out
	@Override
	public void onDisconnected() {
		onPmReading(null);
	}

	// connection failed
	@Override
	public void onBvReading(String mac) {
		onPmReading(mac);
	}

	@Override
	public void onStatusChanged(int bvValue, String mac, boolean charging) {
	}

	@Override
	public void onMessage(String mac) {
	}

	@Override
	public void onConnected() {
	}

	@Override
	public void onWriteFailed(String name) {
	}

	@Override
	public void onNotify(String mac) {
	}

	@Override
	public void onTimeout(String mac) {
	}
}
