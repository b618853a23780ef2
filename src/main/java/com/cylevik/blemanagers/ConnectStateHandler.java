/*
 * Runs the connection state machine on the handler's thread. Each message number picks which
 * manager operations run (discover services, enable notifications, disconnect, release the gatt,
 * stop communication) and which listener callback fires with the current detector's MAC. Every
 * message is dropped while the manager has no current detector model. Message 6 clears that model,
 * so later messages for the closed connection are ignored. Messages 10 and 11 post what 2 and what
 * 1 to communitHandler after 2000 ms.
 */
package com.cylevik.blemanagers;

import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Message;

import com.melbelor.airdetetor.utils.HttpAaynClient;

class ConnectStateHandler extends Handler {
	final BleConnectManager connectManager;

	ConnectStateHandler(BleConnectManager connectManager) {
		this.connectManager = connectManager;
	}

	@Override
	public void handleMessage(Message msg) {
		if(connectManager.curDetectorModel == null){
			return ;
		}
		// mac is read once before the switch, so it stays valid for every case, including case 6,
		// which nulls the model.
		String mac = connectManager.curDetectorModel.getMac();
		switch (msg.what) {
			case 1:

				// Releases the gatt before reporting through onBvReading.
				connectManager.releaseGatt();
				if (connectManager.mConnectStateListener != null) {
					connectManager.mConnectStateListener.onBvReading(mac);
				}
				break;
			case 2:
				// Connected: marks the detector's state as changed, notifies the listener, then
				// starts service discovery.
				connectManager.curDetectorModel.setStateChanged(true);
				if (connectManager.mConnectStateListener != null) {
					connectManager.mConnectStateListener.onDeviceAdded(mac);
				}
				connectManager.discoverServices();
				break;
			case 3: {
				// The device name comes from the manager's current gatt when there is one,
				// otherwise from the gatt carried in the message. The exception flag is set before
				// disconnecting.
				BluetoothGatt gatt = (BluetoothGatt) msg.obj;
				String name = gatt.getDevice().getName();
				if (connectManager.curGatt != null) {
					name = connectManager.curGatt.getDevice().getName();
				}
				connectManager.setExceptionDisconnect(true);
				connectManager.disconnectBle();//解除绑定

				if (null != connectManager.mConnectStateListener) {
					if (name != null) {

						connectManager.mConnectStateListener.onWriteFailed(name);
					} else {

						HttpAaynClient.HttpLogError("ble connect manager  discover name is null");
					}
				}
			}
			break;
			case 4:
				// Notifications are enabled before the write characteristic is looked up. A null
				// characteristic aborts with an exceptional disconnect, and the break skips the
				// listener.
				boolean setNotify = connectManager.setNotifycation();
				if (setNotify) {
					HttpAaynClient.HttpLogInfor("discover success  & setnotify");
					connectManager.curWriteCharacteristic = connectManager.getCurWriteCharacteristic();
					if (connectManager.curWriteCharacteristic == null) {
						HttpAaynClient.HttpLogInfor("service is null");
						connectManager.setExceptionDisconnect(true);
						connectManager.disconnectBle();
						break;
					}

					if (connectManager.mConnectStateListener != null) {
						connectManager.mConnectStateListener.onSleepSet(mac); //开始通讯
					} else {
						HttpAaynClient.HttpLogError("listener  is null");

					}
				} else {
					HttpAaynClient.HttpLogInfor("discover success  & didn't  setnotify");
					connectManager.disconnectBle();//解除绑定
				}
				break;
			case 5:

				connectManager.releaseGatt();
				if (connectManager.mConnectStateListener != null) {
					connectManager.mConnectStateListener.onMessage(mac);
				}
				connectManager.stopCommunity();
				break;
			case 6: {
				// Listener first, while the model is still set; then communication stops, curGatt
				// and curDetectorModel are nulled, and the gatt is released.
				connectManager.curDetectorModel.setStateChanged(true);
				if (connectManager.mConnectStateListener != null) {
					connectManager.mConnectStateListener.onPmReading(mac);
				}
				connectManager.stopCommunity();
				connectManager.curGatt = null;
				connectManager.curDetectorModel = null;
				connectManager.releaseGatt();
			}

			break;
			case 7: {
				HttpAaynClient.HttpLogInfor("set sleep success ");
				connectManager.disconnectBle();
				if (connectManager.mConnectStateListener != null) {
					connectManager.mConnectStateListener.onNotify(mac);
				}
			}
			break;
			case 8:
				if (connectManager.mConnectStateListener != null) {
					connectManager.mConnectStateListener.onTimeout(mac);
				}
				break;

			case 10: {
				// The pmValue just stored is passed to onError, and the follow-up message is
				// delayed 2000 ms.
				connectManager.communitHandler.sendEmptyMessageDelayed(2, 2000);
				if (connectManager.mConnectStateListener != null) {

					connectManager.mConnectStateListener.onError(connectManager.pmValue, mac);

				}
			}
			break;

			case 11: {
				connectManager.communitHandler.sendEmptyMessageDelayed(1, 2000);
				if (connectManager.mConnectStateListener != null) {

					connectManager.mConnectStateListener.onStatusChanged(connectManager.btValue, mac, connectManager.isCharging);
				}

			}
			break;
			// Connect timeout: stops communication and notifies the listener, then flags the
			// exception and releases the gatt.
			case 12: {
				HttpAaynClient.HttpLogError("MSG_CONNECT_TIMEOUT");
				connectManager.stopCommunity();
				if (connectManager.mConnectStateListener != null) {
					connectManager.mConnectStateListener.onDisconnected();
				}
				connectManager.setExceptionDisconnect(true);
				connectManager.releaseGatt();
			}
			break;
			// A discovery timeout also runs case 15's steps, so both log lines appear and
			// disconnectBle is called twice.
			case 13:
				HttpAaynClient.HttpLogError("time out discover");
				connectManager.stopCommunity();
				connectManager.setExceptionDisconnect(true);
				connectManager.disconnectBle();
				// falls through
			case 15: {
				HttpAaynClient.HttpLogError("time out write");
				connectManager.setExceptionDisconnect(true);
				connectManager.disconnectBle();
			}
			break;
			case 14:
				// Disconnect timeout: notifies onConnected, then releases the gatt.
				HttpAaynClient.HttpLogError("time out disconnect");
				if (connectManager.mConnectStateListener != null) {
					connectManager.mConnectStateListener.onConnected();
				}
				connectManager.releaseGatt();
				break;
		}
	}
}
