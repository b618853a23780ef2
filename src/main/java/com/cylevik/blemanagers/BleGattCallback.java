/*
 * Turns Android GATT callbacks for one connection into numbered messages on the connection
 * manager's handler, and into updates of the manager's shared fields (pmValue, btValue, isCharging
 * and the detector model's battery). Each callback calls stopTimeout right away, so any event from
 * the stack cancels the pending timeout. Once the manager's exceptionDisconnect flag is set,
 * discovery, notification and write callbacks return without doing anything more. Incoming
 * notifications are decoded as text and classified with BleProtocol, and only then is their value
 * parsed and stored.
 */
package com.cylevik.blemanagers;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.os.Message;

import com.melbelor.airdetetor.utils.HttpAaynClient;

class BleGattCallback extends BluetoothGattCallback {
	final BleConnectManager connectManager;

	BleGattCallback(BleConnectManager connectManager) {
		this.connectManager = connectManager;
	}

	@Override
	public void onConnectionStateChange(BluetoothGatt gatt, int status,
										int newState) {
		super.onConnectionStateChange(gatt, status, newState);
		connectManager.stopTimeout();
		if (status == BluetoothGatt.GATT_SUCCESS) {// 操作成功了
			if (newState == BluetoothProfile.STATE_CONNECTED) {// 连上了，开始发现服务
				connectManager.handler
						.sendEmptyMessage(2);
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {// 连接断开
				HttpAaynClient.HttpLogInfor("disconnect call back");
				connectManager.handler
						.sendEmptyMessage(6);
				// Clearing the exception flag on a clean disconnect lets a later connection's
				// discovery, data and write callbacks through again.
				connectManager.setExceptionDisconnect(false);
				gatt.close();
				return;
			}
		} else if (status == 257) {

			// Status 257 only releases the gatt through the manager, and no message is sent.
			connectManager.releaseGatt();
		} else {
			// Any other failing status is reported with message 6, as a disconnect is, and the
			// gatt is closed here directly.
			HttpAaynClient.HttpLogInfor("connection error " + status);
			connectManager.handler
					.sendEmptyMessage(6);
			gatt.close();
		}
	}

	@Override
	public void onServicesDiscovered(BluetoothGatt gatt, int status) {
		super.onServicesDiscovered(gatt, status);
		connectManager.stopTimeout();
		if (connectManager.exceptionDisconnect)
			return;
		if (status == BluetoothGatt.GATT_SUCCESS) {// 操作成功了

			connectManager.handler
					.sendEmptyMessage(4);
		} else if (status == 257) {// 失败了

			// Every non-success status, 257 included, sends message 3 with the gatt as obj.
			Message msg = new Message();
			msg.obj = gatt;
			msg.what = 3;
			connectManager.handler.sendMessage(msg);
		} else {

			Message msg = new Message();
			msg.obj = gatt;
			msg.what = 3;
			connectManager.handler.sendMessage(msg);
		}
	}

	@Override
	public void onCharacteristicChanged(BluetoothGatt gatt,
										BluetoothGattCharacteristic characteristic) {
		super.onCharacteristicChanged(gatt, characteristic);
		connectManager.stopTimeout();
		if (connectManager.exceptionDisconnect)
			return;
		StringBuilder stringBuilder = new StringBuilder();
		// getStringValue(0) decodes the whole value from offset 0 as text, and that one string is
		// both logged and parsed.
		stringBuilder.append(characteristic.getStringValue(0));
		HttpAaynClient.HttpLogInfor(stringBuilder.toString());
		int cmd = BleProtocol.getInstance().parseCommand(
				stringBuilder.toString());

		switch (cmd) {
			case BleProtocol.NOTICE_PM_VALUE:
				try {
					// If the value is malformed, the catch breaks out of the switch, so pmValue
					// keeps its previous value and no message is sent.
					connectManager.pmValue = BleProtocol.getInstance()
							.parsePmValue(stringBuilder.toString());
				} catch (NumberFormatException e) {
					HttpAaynClient.HttpLogError("invalid pm value " + stringBuilder.toString());
					break;
				}
				HttpAaynClient.HttpLogInfor("notice pm value "
						+ connectManager.pmValue);
				connectManager.handler
						.sendEmptyMessage(10);
				break;
			case BleProtocol.NOTICE_BV_VALUE:
				try {
					connectManager.btValue = BleProtocol.getInstance()
							.parseBtValue(stringBuilder.toString());
				} catch (NumberFormatException e) {
					HttpAaynClient.HttpLogError("invalid power value " + stringBuilder.toString());
					break;
				}
				// isCharging is updated only after a successful parse, and any notice containing
				// "vc" marks the device as charging.
				connectManager.isCharging = stringBuilder.toString().contains(
						"vc");
				connectManager.curDetectorModel.setBattery(connectManager.btValue);
				HttpAaynClient.HttpLogInfor("notice power value "
						+ connectManager.btValue);
				connectManager.handler
						.sendEmptyMessage(11);
				break;
			case BleProtocol.NOTICE_SLEEP:
				connectManager.handler
						.sendEmptyMessage(7);
				break;
			default:
				break;
		}
	}

	@Override
	public void onCharacteristicWrite(BluetoothGatt gatt,
									  BluetoothGattCharacteristic characteristic, int status) {
		super.onCharacteristicWrite(gatt, characteristic, status);
		connectManager.stopTimeout();
		if (connectManager.exceptionDisconnect)
			return;
		StringBuilder stringBuilder = new StringBuilder();
		// Write statuses other than success and 257 are not logged at all.
		if (status == BluetoothGatt.GATT_SUCCESS) {
			HttpAaynClient.HttpLogInfor("write success   "
					+ stringBuilder.append(characteristic.getStringValue(0))
					.toString());
		} else if (status == 257) {// fail
			HttpAaynClient.HttpLogInfor("write failed   "
					+ stringBuilder.append(characteristic.getStringValue(0))
					.toString());
		}

	}

}
