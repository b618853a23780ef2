/*
 * Process-wide singleton that runs timed BLE scans and collects matching devices. A scan starts
 * only when none is running and Bluetooth is on. It then clears the device list and schedules a
 * ScanStopTask on a shared Timer, which later stops the scan and posts the collected list. Each
 * scan result is filtered into the list and also posted on its own. The handler passes these
 * events to the registered ScanCallback on the thread that created the instance.
 */
package com.cylevik.blemanagers;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cylevik.callback.ScanCallback;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

@TargetApi(18)
public class CuspBluetoothCore implements BluetoothAdapter.LeScanCallback {

	private static CuspBluetoothCore CUSP_INSTANCE = null;
	BluetoothAdapter mBluetoothAdapter;
	private BluetoothManager mBluetoothManager;
	private Context mContext;
	private boolean isEnable;
	private ArrayList<BluetoothDevice> devices;
	ScanCallback mLeDeviceScanCallback;
	private final int MSG_SCAN_FINISHED = 1;
	private final int MSG_SCAN_DEVICE = 2;
	private final int MSG_SCAN_START = 3;
	private final int MSG_SCAN_FAIL = 4;
	/**
	 * ScanHandler uses Handler's default constructor, so the first getInstance call must run on a
	 * thread with a Looper, and every ScanCallback call arrives on that thread.
	 */
	Handler handler = new ScanHandler(this);
	boolean isScanning;
	private final long DEFAULT_SCAN_TIME = 3000;
	private TimerTask timerTask;
	private Timer mTimer;
	
	private CuspBluetoothCore(Context context){
		this.mContext = context;
		initialize(mContext);
	}
	/**
	 * The context passed on the first call is kept for the instance's lifetime, and later calls
	 * ignore their argument.
	 */
	public static CuspBluetoothCore getInstance(Context context) {
		if (CUSP_INSTANCE == null)
			CUSP_INSTANCE = new CuspBluetoothCore(context);
		return CUSP_INSTANCE;
	}

	private BluetoothAdapter getAdapter(Context context) {
		mBluetoothManager = (BluetoothManager) mContext
				.getSystemService(Context.BLUETOOTH_SERVICE);
		mBluetoothAdapter = mBluetoothManager.getAdapter();
		return mBluetoothAdapter;
	}



	public BluetoothManager getmBluetoothManager() {
		return mBluetoothManager;
	}

	public BluetoothAdapter getmBluetoothAdapter() {
		return mBluetoothAdapter;
	}
	public ArrayList<BluetoothDevice> getDevices() {
		return devices;
	}
	public boolean checkBluetoothEnable() {
		// Fetches the adapter again only when none is cached.
		return mBluetoothAdapter != null  ? mBluetoothAdapter.isEnabled() : getAdapter(mContext).isEnabled();
	}

	private void openBluetoothAdapter() {
		mBluetoothAdapter.enable();
	}

	private void closeBluetoothAdapter() {
		mBluetoothAdapter.disable();
	}

	public boolean isScanning() {
		return isScanning;
	}

	public void scanBleDevice() {
		scanBleDevice(DEFAULT_SCAN_TIME);
	}

	public void scanBleDevice(long timeout) {
		if (!isScanning) {
			// When Bluetooth is off, this only asks the adapter to enable itself and returns
			// without scanning. The caller has to call again once Bluetooth is on.
			if (!checkBluetoothEnable()) {
				openBluetoothAdapter();
			} else {
				isScanning = mBluetoothAdapter.startLeScan(this);
				if(isScanning){
					devices.clear();
					// purge only drops cancelled tasks from the timer queue. The new stop task
					// fires after timeout ms, which is 3000 by default.
					mTimer.purge();
					timerTask = new ScanStopTask(this);
					mTimer.schedule(timerTask, timeout);
					handler.sendEmptyMessage(MSG_SCAN_START);
				}
			}
		}
	}
	
	public void scanBleDevice(UUID[] serviceUuids,long timeout) {
		if (!isScanning) {
			if (!checkBluetoothEnable()) {
				openBluetoothAdapter();
			} else {
				isScanning = mBluetoothAdapter.startLeScan(serviceUuids, this);
				// Unlike the untargeted scan, this path posts no scan-start message.
				if(isScanning){
					devices.clear();
					mTimer.purge();
					timerTask = new ScanStopTask(this);
					mTimer.schedule(timerTask, timeout);
				}
			}
		}
	}
	
	public void scanBleDevice(UUID[] serviceUuids) {
		scanBleDevice(serviceUuids,DEFAULT_SCAN_TIME);
	}
	private boolean addDeviceToList(BluetoothDevice device) {
		// A device is kept only if its name is non-null, contains MN and is not already listed.
		// contains relies on BluetoothDevice.equals.
		return devices != null && checkType(device.getName()) && !devices.contains(device) ? devices.add(device) : false;
	}

	private boolean checkType(String name) {
		return name != null && name.contains("MN");
	}
	private void initialize(Context context) {
		this.mContext = context;
		mBluetoothManager = (BluetoothManager) this.mContext
				.getSystemService(Context.BLUETOOTH_SERVICE);
		mBluetoothAdapter = mBluetoothManager.getAdapter();
		devices = new ArrayList<BluetoothDevice>();
		mTimer = new Timer();
	}
	
	public void setmLeDeviceScanCallback(ScanCallback mScanCallback){
		this.mLeDeviceScanCallback = mScanCallback;
	}
	
	@Override
	public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
		// Every result is posted, including devices the filter rejected or already listed, so
		// onDeviceFound can see repeats.
		addDeviceToList(device);
		Message msg = new Message();
		msg.obj = device;
		msg.what = MSG_SCAN_DEVICE;
		handler.sendMessage(msg);
	}

}
