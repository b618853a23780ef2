/*
 * Drives one Bluetooth LE connection at a time to a detector chosen from a supplied model list:
 * select a target, connect, discover services, enable notifications, then poll the device with PM
 * and battery writes until disconnect. Each step schedules a timeout task on writeTimer, which
 * stopTimeout cancels. The handler, communitHandler, the polling runnable and the GATT callback
 * are all built with a reference to this manager. A non-null curGatt marks a live connection, and
 * releaseGatt clears it together with the current model. Calls must start with
 * setmBlEdeviceModels, then setTargetModel, then connectBle.
 */
package com.cylevik.blemanagers;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.cylevik.callback.ConnectStateListener;
import com.cylevik.model.DetectorModel;
import com.melbelor.airdetetor.utils.HttpAaynClient;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("HandlerLeak")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BleConnectManager {
	private static BleConnectManager ourInstance ;
	boolean isCharging = false; // 充电状态
	int pmValue,btValue;
	DetectorModel curDetectorModel;
	BluetoothGatt curGatt;
	BluetoothGattCharacteristic curWriteCharacteristic;
	TimerTask readTimerTask;
	private BluetoothGattCallback mBluetoothGattCallback;
	ConnectStateListener mConnectStateListener;
	private Context mContext;
	private Timer writeTimer = new Timer();
	private int curIndex;
	Runnable readPmRunnable = new PollingRunnable(this);
	private final int COMMUNITY_MSG_WRTIE_PM = 0x01;
	private final int COMMUNITY_MSG_WRTIE_BV = 0x02;
	private int count = 1;
	Handler communitHandler = new CommunityHandler(this);
	/**
	 * Records which OPERATION_ step was last started; -1 until the first one.
	 */
	private int curStateOperation = -1;
	// 当前代理连接的设备操作
	private final int
			OPERATION_CONNECT = 11,
			OPERATION_DISCONNECT = 12,
			OPERATION_DISCOVER = 13,
			OPERATION_SETSLEEP = 14,
			OPERATION_WRITE_PM = 15;
	// 连接断开回调的类型 判断
	boolean exceptionDisconnect= false;
	private boolean isCommuniting = false;
	private DelayedMessageTask timeoutTimerTask;
	private ArrayList<DetectorModel> mDetectorModels;
	private final int
			MSG_CONNECTED_FAILED = 1,
			MSG_CONNECTED_SUCCESS = 2,
			MSG_DISCOVER_FAILED = 3,
			MSG_DISCOVER_SUCCESS = 4,
			MSG_DISCONNECTED_FAILED = 5,
			MSG_DISCONNECTED_SUCCESS = 6,
			MSG_SET_SLEEP_SUCCESS = 7,
			MSG_SET_SLEEP_FAILED = 8,
			MSG_MOVE_TO_NEXT = 9,
			MSG_READPM_VALUE = 10,
			MSG_READBT_VALUE = 11,
			MSG_CONNECT_TIMEOUT = 12,
			MSG_DISCOVER_TIMEOUT = 13,
			MSG_DISCONNECT_TIMEOUT = 14,
			MSG_WRITE_TIMEOUT = 15;
	Handler handler = new ConnectStateHandler(this);

	public static BleConnectManager getInstance(Context ctx) {
		// Created on the first call; the Context passed then is the one kept, and later ctx
		// arguments are ignored.
		if (ourInstance == null) {
			ourInstance = new BleConnectManager(ctx);
		}
		return ourInstance;
	}

	private BleConnectManager(Context context) {

		mContext = context;
	}

	private void initTimerTask() {
		readTimerTask = new IdleTimerTask(this);
	}


	/**
	 * Must be called before hasModel, indexOfModel, getSelectModel or setTargetModel, which all
	 * dereference this list.
	 */
	public void setmBlEdeviceModels(ArrayList<DetectorModel> models) {
		mDetectorModels = models;
	}

	public DetectorModel getSelectModel(int i) {
		return mDetectorModels.get(i);
	}

	public boolean hasModel(DetectorModel model) {
		return mDetectorModels.contains(model);
	}

	public int indexOfModel(DetectorModel model) {
		return mDetectorModels.indexOf(model);
	}

	public DetectorModel getCurModel() {
		return curDetectorModel;
	}

	/**
	 * 在没有设备连接的情况下选择一个操作设备
	 */
	public boolean setTargetModel(DetectorModel model) {
		// Refused while a GATT is open; the model must also be found in the supplied list by
		// contains.
		if(hasConnectModel())
			return false;
		if (hasModel(model)) {
			curDetectorModel = model;
			return true;
		}
		return false;
	}

	/**
	 * 是否有已经连接的设备
	 */
	public boolean hasConnectModel() {
		HttpAaynClient.HttpLogInfor("hasConnectModel" + (curGatt != null));

		return curGatt != null;
	}


	/**
	 * 连接代理选择的目标设备
	 */
	public boolean connectBle() {
		boolean invokeSuc = true;
		// Returns false only when a GATT is already open; with no target model it still returns
		// true but starts nothing.
		if (hasConnectModel())
			return !invokeSuc;
		curStateOperation = OPERATION_CONNECT;
		if (curDetectorModel != null) {
			HttpAaynClient.HttpLogInfor("connectBle");
			timeoutTimerTask = new DelayedMessageTask(handler, MSG_CONNECT_TIMEOUT);
			// The connect timeout task runs after 5000 ms unless stopTimeout cancels it first.
			writeTimer.schedule(timeoutTimerTask, 5000);
			bluetoothCallbackInit();
			if (mBluetoothGattCallback == null)
				bluetoothCallbackInit();
			// autoConnect is false, so Android makes a direct connection attempt; the returned
			// GATT makes hasConnectModel true from here on.
			curGatt = curDetectorModel.getDevice().connectGatt(mContext, false, mBluetoothGattCallback);
		}
		return invokeSuc;
	}

	public void discoverServices() {
		curStateOperation = OPERATION_DISCOVER;
		// With no GATT, checkGatt has already stopped polling and posted MSG_DISCONNECTED_SUCCESS;
		// the callback is dropped and that message is posted again.
		if (!checkGatt(curGatt)) {
			mBluetoothGattCallback = null;
			handler.sendEmptyMessage(MSG_DISCONNECTED_SUCCESS);
			return;
		}
		HttpAaynClient.HttpLogInfor("discoverServices");
		timeoutTimerTask = new DelayedMessageTask(handler, MSG_DISCOVER_TIMEOUT);
		// Discovery gets 4000 ms before its timeout task runs.
		writeTimer.schedule(timeoutTimerTask, 4000);
		curGatt.discoverServices();
	}




	public void disconnectBle() {
		// On this path the handler receives MSG_DISCONNECTED_SUCCESS from checkGatt, followed by
		// MSG_DISCONNECT_TIMEOUT.
		if (!checkGatt(curGatt)) {
			mBluetoothGattCallback = null;
			handler.sendEmptyMessage(MSG_DISCONNECT_TIMEOUT);
			return;
		}
		curStateOperation = OPERATION_DISCONNECT;
		// Pending messages 1 and 2 on communitHandler are removed before the disconnect, so no
		// polling step is left queued.
		stopCommunity();
		timeoutTimerTask = new DelayedMessageTask(handler, MSG_DISCONNECT_TIMEOUT);
		// The disconnect timeout is 3000 ms.
		writeTimer.schedule(timeoutTimerTask, 3000);
		HttpAaynClient.HttpLogInfor("connect manager disconnectBle");
		curGatt.disconnect();
	}


	final BluetoothGattCharacteristic getCurWriteCharacteristic(){
		if (!checkGatt(curGatt))
			return null;
		return BleProtocol.getInstance().getWriteCharacteristic(curGatt);
	}
	/**
	 * 设置startCommunity 前的 通知
	 */
	public boolean setNotifycation() {
		if (!checkGatt(curGatt))
			return false;
	return 	curGatt.setCharacteristicNotification( BleProtocol.getInstance().getNotifyCharacteristic(curGatt),true);
	}


	public void setIsCommuniting(boolean isCommuniting) {
		this.isCommuniting = isCommuniting;
	}

	public void startCommunity() {
		if (checkGatt(curGatt)) {
			setIsCommuniting(true);
			curWriteCharacteristic = BleProtocol.getInstance().getWriteCharacteristic(curGatt);
			// Message 1 is COMMUNITY_MSG_WRTIE_PM, so polling begins with that message 2000 ms
			// after this call.
			communitHandler.sendEmptyMessageDelayed(1, 2000);
		}
	}

	public boolean isCommuniting() {
		return isCommuniting;
	}

	/**
	 * stop community bettery vlaue and pm value message
	 */
	public void stopCommunity() {
		if (isCommuniting()) {
			setIsCommuniting(false);
		}
		if (communitHandler.hasMessages(COMMUNITY_MSG_WRTIE_PM)) {
			communitHandler.removeMessages(COMMUNITY_MSG_WRTIE_PM);
		}

		if (communitHandler.hasMessages(COMMUNITY_MSG_WRTIE_BV)) {
			communitHandler.removeMessages(COMMUNITY_MSG_WRTIE_BV);
		}
	}

	/**
	 * The GATT operations here call this first. A null GATT is treated as already disconnected:
	 * polling stops and MSG_DISCONNECTED_SUCCESS is posted, once per failed check.
	 */
	private boolean checkGatt(BluetoothGatt gatt) {
		boolean invokeSuc = false;
		if (gatt == null) {
			stopCommunity();
			handler.sendEmptyMessage(MSG_DISCONNECTED_SUCCESS);

		}else
			invokeSuc = true;
		return invokeSuc;
	}

	final  void writePmVaule() {
		if (checkGatt(curGatt)) {
			BleProtocol.getInstance().getWriteCharacteristic(curGatt);
			timeoutTimerTask = new DelayedMessageTask(handler, MSG_WRITE_TIMEOUT);
			// Each PM write gets a 2000 ms timeout. The characteristic cached by startCommunity is
			// reused and fetched again only if it is missing.
			writeTimer.schedule(timeoutTimerTask, 2000);
			if(curWriteCharacteristic == null)
				curWriteCharacteristic = BleProtocol.getInstance().getWriteCharacteristic(curGatt);
			HttpAaynClient.HttpLogError("ble connectManager  writePmVaule before write");
			curGatt.writeCharacteristic(BleProtocol.getInstance().setTargetPoint(1, curWriteCharacteristic));
		}
	}

	final void writeBvValue() {
		if (checkGatt(curGatt)) {
			timeoutTimerTask = new DelayedMessageTask(handler, MSG_WRITE_TIMEOUT);
			// Battery writes use the same 2000 ms timeout and cached characteristic as PM writes.
			writeTimer.schedule(timeoutTimerTask, 2000);
			if(curWriteCharacteristic == null)
				curWriteCharacteristic = BleProtocol.getInstance().getWriteCharacteristic(curGatt);
			HttpAaynClient.HttpLogError("ble connectManager  writeBvValue before write");
			curGatt.writeCharacteristic(BleProtocol.getInstance().setTargetPoint(4, curWriteCharacteristic));
		}
	}

	public  void setSleep() {
		if (checkGatt(curGatt) ) {
			// Unlike the PM and battery writes, no timeout task is scheduled for this write.
			if(curWriteCharacteristic == null)
				curWriteCharacteristic = BleProtocol.getInstance().getWriteCharacteristic(curGatt);
			HttpAaynClient.HttpLogError("ble connectManager  set Sleep before write");
			curGatt.writeCharacteristic(
					BleProtocol.getInstance().setTargetPoint(5, curWriteCharacteristic));
		}
	}

	private void bluetoothCallbackInit() {
		mBluetoothGattCallback = new BleGattCallback(this);
	}


	public void setmConnectStateListener(ConnectStateListener mConnectStateListener) {
		this.mConnectStateListener = mConnectStateListener;
	}
	/**
	 * Disables the pending timeout task as well as cancelling it, then purges writeTimer so
	 * cancelled tasks are dropped from its queue.
	 */
	final void stopTimeout() {
		if (timeoutTimerTask != null) {
			timeoutTimerTask.setEnabled(false);
			timeoutTimerTask.cancel();
			timeoutTimerTask = null;
		}
		if(writeTimer != null)
			writeTimer.purge();
	}

	final void releaseGatt() {
		// Clearing curGatt and curDetectorModel makes hasConnectModel false again, so
		// setTargetModel and connectBle accept the next device.
		if (curGatt != null) {
			curGatt.close();
			curGatt = null;
			curDetectorModel = null;
		}
		setExceptionDisconnect(false);
		// Only requests a collection; the JVM may ignore it.
		System.gc();
	}

	public boolean isExceptionDisconnect() {
		return exceptionDisconnect;
	}

	public void setExceptionDisconnect(boolean exceptionDisconnect) {
		this.exceptionDisconnect = exceptionDisconnect;
	}
}
