/*
 * Lists detector devices as a two-column grid of tiles and starts a Bluetooth LE scan each time
 * the screen comes to the front. onCreate reads the screen width, wires the views and listeners,
 * builds the grid, and then takes the app-wide BLE managers and gives them a scan callback.
 * onResume installs a connect-state callback and scans, so both managers must already be assigned
 * by onCreate. refreshDeviceViews rebuilds every tile from detectorList and indexes them by model
 * name in deviceViews, which getDeviceView and hasDeviceView read.
 */
package com.melbelor.airdetetor.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ScrollView;

import com.cylevik.blemanagers.BleConnectManager;
import com.cylevik.blemanagers.CuspBluetoothCore;
import com.cylevik.model.DetectorModel;
import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.utils.DeviceUtil;
import com.melbelor.airdetetor.view.DeviceView;
import com.melbelor.airdetetor.view.TopLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.HashMap;

/*****************************************
 * 这是设备管理页面 可以连接蓝牙设备
 ****************************************/
public class DeviceManagerActivity extends Activity{
	/**
	 * Same key for onPageStart and onPageEnd, so the analytics page start and end calls pair up.
	 */
	private final String pageName = "DeviceManagerActivity";

	ArrayList<DetectorModel> detectorList;
	/**
	 * Tiles keyed by DetectorModel.getName(), replaced as a whole on each refreshDeviceViews.
	 */
	HashMap<String,DeviceView> deviceViews;
	// 总的布局容器
	GridLayout gridLayout;
	CuspBluetoothCore bluetoothCore;
	TopLayout topLayout;
	View backView , emptyView;
	ScrollView scrollView;
	/**
	 * screenWidth holds pixels from the default display, read in onCreate and used to size the
	 * side gaps of the tiles.
	 */
	int screenWidth , screenHeight , densityDpi;
	float density;
	private MyAPP app;
	BleConnectManager bleConnectManager;
	AlertDialog alertDialog;
	String address;

	/**
	 * Returns null for a null or empty address or before any tiles are built; the address must
	 * match a detector name, since those are the keys.
	 */
	final DeviceView getDeviceView(String address){
		if(address == null || address.equals("") || deviceViews == null)
			return null;
		return deviceViews.get(address);
	}

	/**
	 * Same guards as getDeviceView, giving false instead of null.
	 */
	final boolean hasDeviceView(String address){
		if(address == null || address.equals("") || deviceViews == null)
			return false;
		return deviceViews.containsKey(address);
	}

	/**
	 * The connect listener is set before scanning so connect-state events for this scan reach this
	 * screen; a new listener object replaces the old one on every resume.
	 */
	private void startScan(){
		bleConnectManager.setmConnectStateListener(new DeviceBleCallback(this));
		bluetoothCore.scanBleDevice();
	}
	//---------------------------等待框---------------------------------
	private Dialog progressDialog;
	private void initWaitDialog(){
		progressDialog = new Dialog(this , R.style.alert_dialog);
		progressDialog.setContentView(R.layout.dialog_please_wait);
	}

	/**
	 * Creates the dialog lazily if needed and skips showing it while the activity is finishing,
	 * when its window is going away.
	 */
	final void showWaitDialog(){
		if(progressDialog == null)
			initWaitDialog();
		if(!this.isFinishing())
			progressDialog.show();
	}

	final void dismissWaitDialog(){
		if(progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	/**
	 * Closes both dialogs and empties the grid first, so a null list leaves an empty grid with
	 * both the empty view and the scroll view as they were.
	 */
	final void refreshDeviceViews(){
		dismissWaitDialog();
		dismissAlertDialog();
		gridLayout.removeAllViews();
		if(detectorList == null)
			return;
		int size = detectorList.size();
		if(size != 0){
			emptyView.setVisibility(View.GONE);
			scrollView.setVisibility(View.VISIBLE);
			if(deviceViews != null){
				deviceViews.clear();
			}
			// A new map sized to the list replaces the old one, so tiles of removed detectors are
			// dropped.
			deviceViews = new HashMap<String, DeviceView>(size);
			for(int i = 0 ; i < size ; i ++){
				DeviceView deviceView = new DeviceView(this);
				deviceView.createByDetectorModel(detectorList.get(i));
				// With duplicate names the later tile wins the map slot, but both tiles are still
				// added to the grid.
				deviceViews.put(detectorList.get(i).getName(), deviceView);
				deviceView.setOnDetectorListener(new DeviceConnectListener(this));
				// Two tiles per row: i = 3 gives row 1, column 1 (right side); i = 4 gives row 2,
				// column 0.
				int row = i/2;
				int col = i%2;
				GridLayout.Spec rowSpec = GridLayout.spec(row);
				GridLayout.Spec colSpec = GridLayout.spec(col);
				GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(rowSpec,colSpec);
				layoutParams.bottomMargin = DeviceUtil.dip2px(this, 11);
				layoutParams.width = DeviceUtil.dip2px(this, 159);
				layoutParams.height = DeviceUtil.dip2px(this, 193);
				// Splits the width left over by two tiles into thirds; if each tile is 477 px wide
				// on a 1080 px screen, gap = (1080 - 954) / 3 = 42 px.
				int gap = (screenWidth - layoutParams.width - layoutParams.width)/3;
				// Even indexes sit on the left with the gap as left margin, odd ones on the right
				// with the gap as right margin.
				if(i%2 == 0){
					layoutParams.setGravity(Gravity.LEFT);
					layoutParams.leftMargin = gap;
				}else{
					layoutParams.setGravity(Gravity.RIGHT);
					layoutParams.rightMargin = gap;
				}
				gridLayout.addView(deviceView,layoutParams);
			}
		}else{
			// An empty list shows the empty view in place of the scrolling grid.
			emptyView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
		}
	}

	private void dismissAlertDialog(){
		if(alertDialog != null){
			alertDialog.dismiss();
		}
	}

	private final int msgCodeTwo = 2;
	private final int msgCodeThree = 3;
	private final int msgCodeFour = 4;
	private final int msgCodeFive = 5;
	private final int msgCodeSix = 6;
	private final int msgCodeSeven = 7;
	private final int msgCodeEight = 8;

	Handler handler = new DeviceManagerHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushAgent.getInstance(MyAPP.getInstance().getApplicationContext()).onAppStart();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		density = displayMetrics.density;
		densityDpi = displayMetrics.densityDpi;
		setContentView(R.layout.activity_device_manager);
		initWaitDialog();
		backView = findViewById(R.id.id_back_in_layout);
		backView.setOnClickListener(new MallClickListener(this));
		gridLayout = (GridLayout)findViewById(R.id.gl_device_set);
		topLayout = (TopLayout)findViewById(R.id.id_activity_device_manager_top_layout);
		topLayout.setTopLayoutListener(new DeviceManagerTopListener(this));
		app = (MyAPP) getApplication();
		emptyView = findViewById(R.id.id_empty_layout);
		emptyView.setVisibility(View.GONE);
		scrollView = (ScrollView) findViewById(R.id.id_scroll_layout);
		// Runs before the BLE managers are fetched; refreshDeviceViews does not use them.
		refreshDeviceViews();
		MobclickAgent.onEvent(this, "APP_COUNT_INSTRUMENTCONSOLE_ACCESS");
		//初始化蓝牙连接
		bleConnectManager = BleConnectManager.getInstance(this);
		bluetoothCore = CuspBluetoothCore.getInstance(this);
		// The scan callback is set once per creation, while the connect listener is reset on each
		// resume in startScan.
		bluetoothCore.setmLeDeviceScanCallback(new DeviceScanListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
		startScan();
	}

	/**
	 * Empty override, so results from started activities are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode , int resultCode,
									Intent data) {
	}

	@Override
	protected void onDestroy() {
		// The app-wide BLE managers let go of this screen's listeners, as NewCameraActivity's do.
		bluetoothCore.setmLeDeviceScanCallback(null);
		bleConnectManager.setmConnectStateListener(null);
		super.onDestroy();
	}

}
