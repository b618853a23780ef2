/*
 * An Android bound service that manages one Bluetooth LE GATT connection. Binding registers a
 * receiver for adapter state and connection changes, and unbinding removes it and closes the
 * connection. initialize() must succeed before adapter, connect, scan and stop-scan calls do
 * anything, because each checks bluetoothAdapter. Adapter, connect and stop-scan work is queued on
 * one worker thread. Disconnect and service discovery schedule timer tasks that run 5000 ms and
 * 10000 ms later.
 */
package com.cylevik;

import android.annotation.TargetApi;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import java.util.HashMap;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@TargetApi(18)
public class BluetoothLeService extends Service {
	/**
	 * Created anew on each onBind, so it is null until the service is first bound.
	 */
	public HashMap<String, BluetoothGatt> gattMap;
	public BluetoothGatt gatt;
	public BluetoothDevice device;
private static final String TAG= BluetoothLeService.class.getSimpleName();

/**
 * Stays false until initialize runs; for example SDK_INT 21 or higher sets it true.
 */
private boolean lollipopOrLater = false;
private BluetoothManager bluetoothManager;
	BluetoothAdapter bluetoothAdapter;

	BleEventListener eventListener;
	ServiceListener serviceListener;

	Timer timer = new Timer();
	/**
	 * A single thread runs queued tasks one at a time in the order they were submitted; after
	 * onDestroy shuts it down, further execute calls are rejected.
	 */
	private ExecutorService executor = Executors.newSingleThreadExecutor();
	DeviceScanCallback scanCallback = new DeviceScanCallback(this);
	/**
	 * Set before the adapter and gatt checks, so it stays true even when discovery does not start;
	 * nothing in this class clears it.
	 */
	boolean servicesDiscovering = false;
	DisconnectTask disconnectTask;
	DiscoverTimeoutTask discoverTask;

	private boolean loggingEnabled = true;

	private void logInfo(String msg) {
		if (loggingEnabled) {
			Log.i(TAG, TAG + ":" + msg);
		}
	}

	final void logError(String msg) {
		if (loggingEnabled) {
			Log.e(TAG, TAG + ":" + msg);
		}
	}



	private BroadcastReceiver stateReceiver = new StateReceiver(this);





	private final IBinder binder = new LocalBinder(this);

	/**
	 * Each bind registers stateReceiver again and replaces gattMap, dropping any entries it held.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
		filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		registerReceiver( stateReceiver, filter);
		gattMap = new HashMap<String, BluetoothGatt>();
		return binder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		unregisterReceiver( stateReceiver);

		closeGatt();

		return super.onUnbind(intent);
	}

	/**
	 * The timer is set to null here; disconnectGatt and discoverServices create a new one if
	 * called afterwards.
	 */
	@Override
	public void onDestroy() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		executor.shutdown();
		super.onDestroy();
	}



	BluetoothGattCallback gattCallback = new GattCallback(this);



	public void closeGatt() {
		if (gatt != null) {
			gatt.close();
			gatt =null;
		}
	}

	/**
	 * Returns false when the device lacks BLE, the manager is unavailable or there is no adapter;
	 * the manager is cached, but the adapter is fetched again on every call.
	 */
	public boolean initialize() {
		// For API level 18 and above, get a reference to BluetoothAdapter
		// through
		// BluetoothManager.
		if (!getPackageManager()
				.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
			return false;
		}

		if (bluetoothManager == null) {
			bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
			if (bluetoothManager == null) {
				logError("Unable to initialize BluetoothManager.");
				return false;
			}
		}

		bluetoothAdapter = bluetoothManager.getAdapter();
		if (bluetoothAdapter == null) {
			logError("Unable to obtain a BluetoothAdapter.");
			return false;
		}
		if (Build.VERSION.SDK_INT < 21) {
			lollipopOrLater = false;
		} else {
			lollipopOrLater = true;
		}

		return true;
	}

	public void runAdapterTask(){
		if(bluetoothAdapter!=null)
			executor.execute(new AdapterTask(this));

	}

	public void connectDevice(BluetoothDevice device) {
		if(bluetoothAdapter!=null)
		executor.execute(new ConnectTask( this, device ));

	}

	/**
	 * The log shows true when gatt is null. The listener is notified right after scheduling,
	 * before the delayed task runs.
	 */
	public void disconnectGatt(BluetoothGatt gatt) {
		logInfo(" disconnectGattdevice="+ (gatt==null) );
		if (gatt != null) {
			logInfo(" doing  disconnectGattdevice");
			gatt.disconnect();
			if (timer == null) timer = new Timer();
			disconnectTask = new DisconnectTask( this, gatt);
			timer.schedule(disconnectTask, 5000);
			if(eventListener != null)


				eventListener.onDisconnectRequested(gatt);
		}
	}

	/**
	 * The timeout task is scheduled only when discoverServices() reports that the request started.
	 */
	public void discoverServices() {
		if (!servicesDiscovering) {
			servicesDiscovering = true;
			if ((bluetoothAdapter != null) && (gatt != null)) {
				if (gatt.discoverServices()) {
					if (timer == null) timer = new Timer();
					discoverTask = new DiscoverTimeoutTask( this, gatt);
					timer.schedule(discoverTask, 10000);
					logInfo(" doing  discover Services...");
				}
			}
		}
	}

	/**
	 * Unlike stopScan, this runs on the caller's thread rather than the executor.
	 */
	public boolean startScan() {
		logInfo(" startScanGattDevice");
		return (bluetoothAdapter != null) ? bluetoothAdapter.startLeScan(scanCallback):false;
	}

	/**
	 * onScanStopped fires as soon as the task is queued, possibly before it has run.
	 */
	public void  stopScan() {
		// run stop on my executor
		logInfo("gatt stopScanGattDevice" );
		if (bluetoothAdapter != null) {
			executor.execute(new StopScanTask( this));
			if(eventListener != null)


				eventListener.onScanStopped();
		}
	}

	public void setEventListener(BleEventListener listener) {
		eventListener = listener;
	}








}
