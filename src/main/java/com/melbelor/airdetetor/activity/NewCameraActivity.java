/*
 * In onCreate it sets up a Bluetooth scan core, a connect manager and a PublishDataManager aimed
 * at PublishDateActivity, each with a callback object bound to this activity. The scan core and
 * connect manager come from getInstance. onDestroy sets their callbacks back to null so those
 * objects stop calling into a destroyed activity; the publisher's callback is left in place.
 */
package com.melbelor.airdetetor.activity;

import android.app.Activity;
import android.os.Bundle;

import com.cylevik.blemanagers.BleConnectManager;
import com.cylevik.blemanagers.CuspBluetoothCore;
import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.utils.PublishDataManager;

public class NewCameraActivity extends Activity {
    private int mode = 1;
    private CuspBluetoothCore bluetoothCore;
    private BleConnectManager bleConnectManager;
    PublishDataManager publishDataManager;

    private void initPublisher() {
        publishDataManager = new PublishDataManager(this, PublishDateActivity.class);
        publishDataManager.setRequestRedBagRainHttpCallback(new NewCameraRedbagCallback(this));
    }

    private void initBleConnect() {
        bleConnectManager = BleConnectManager.getInstance(this);
        bleConnectManager.setmConnectStateListener(new NewCameraBleCallback(this));
    }

    private void initBluetooth() {
        bluetoothCore = CuspBluetoothCore.getInstance(this);
        bluetoothCore.setmLeDeviceScanCallback(new NewCameraBleScanCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_camera);
        initBluetooth();
        initBleConnect();
        initPublisher();
    }

    @Override
    protected void onDestroy() {
        // These null checks cover a destroy that happens before onCreate has set the fields.
        if (bluetoothCore != null) {
            bluetoothCore.setmLeDeviceScanCallback(null);
        }
        if (bleConnectManager != null) {
            bleConnectManager.setmConnectStateListener(null);
        }
        super.onDestroy();
    }
}
