/*
 * Drives a camera screen that connects to a Bluetooth LE detector and collects readings before a
 * photo can be taken for publishing. onCreate wires the camera view, the BLE singletons with their
 * scan and connection callbacks, the accelerometer listener and a first-run guide, and onResume
 * then either starts a scan or resumes talking to an already connected model. When a scan ends,
 * onScanFinished deduplicates the found devices and, depending on how many there are, schedules a
 * rescan, connects directly or opens a selection dialog. publishIntent carries the extras that
 * canTakePicture and showConnectHint check, and onDestroy releases the camera, BLE link and
 * sensor.
 */
package com.melbelor.airdetetor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.cylevik.blemanagers.BleConnectManager;
import com.cylevik.blemanagers.CuspBluetoothCore;
import com.cylevik.model.DetectorModel;
import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.utils.DisplayUtil;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.utils.SharedPreferencesTool;
import com.melbelor.airdetetor.view.SurfaceTest;
import com.melbelor.airdetetor.view.TopLayout;
import com.melbelor.airdetetor.view.UserGuideDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;

@SuppressLint("HandlerLeak")
public class PublicActivityCopy extends Activity {
	DeviceCheckResponseHandler deviceCheckHandler;
	DeviceRegisterHandler deviceRegisterHandler;

	private String pageName = "PublicActivity";
	SurfaceTest surfaceTest;
	MyAPP app;
	BleConnectManager bleConnectManager;

	AlertDialog alertDialog;
	ListView deviceListView;
	private DeviceListAdapter deviceAdapter;

	boolean scanning;
	CuspBluetoothCore bluetoothCore;

	TopLayout topLayout;

	private final int screenWidth = 1080;
	private final int screenHeight = 1080;

	// 扫描到的设备
	ArrayList<DetectorModel> scannedDevices;

	// 列表展示的装置序列
	ArrayList<DetectorModel> devices;
	/**
	 * -1 means no device has been chosen; showConnectHint treats -1 as "not connected yet" and
	 * asks the user to connect first.
	 */
	int selectedIndex = -1;

	int mode = 1;

	Intent publishIntent;

	private SensorManager sensorManager;

	/**
	 * Set true in onCreate and cleared by sendPendingRedEnvelope just before it sends, so while
	 * the flag holds at most one request goes out per creation of the activity.
	 */
	private boolean redEnvelopPending = false;

	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * Message code posted to scanHandler two seconds after a scan finds nothing.
	 */
	private final int scanState = 1;

	Handler scanHandler = new PublicBleMessageHandler(this);

	int connectState = 0;

	private final int stateConnecting = 3;
	private final int stateScanning = 4;
	private final int stateDisconnect = 5;

	/**
	 * canTakePicture requires this to be at least 5 before it enables capture.
	 */
	int sampleCount = 0;

	///////////////////////////////////////////////////////////////////////////
	// dialog
	///////////////////////////////////////////////////////////////////////////
	// 扫描结束后的回调接口
	public void onScanFinished() {
		// Skips all dialog and view work once the activity is finishing, because the scan callback
		// can arrive after the user has left.
		if (!PublicActivityCopy.this.isFinishing()) {
			// removeDuplicates deletes repeats from its argument in place, so scannedDevices
			// itself is already deduplicated when it is assigned on the next line.
			devices = removeDuplicates(scannedDevices);
			devices = scannedDevices;
			int size = devices.size();
			HttpAaynClient.HttpLogInfor("scan size=" + size);
			// No devices: close any open picker, show the message and post scanState so
			// scanHandler can react after 2000 ms.
			if (size == 0) {
				if (alertDialog != null && alertDialog.isShowing()) {
					alertDialog.dismiss();
				}

				surfaceTest.setPMAppraise("没有发现设备...");
				scanHandler.sendEmptyMessageDelayed(scanState, 2000);
			} else if (size == 1) {
				// Exactly one device: connect without asking, but only if the manager accepts it
				// as the target.
				if (bleConnectManager.setTargetModel(devices.get(0))) {
					bleConnectManager.connectBle();
				}

				if (alertDialog != null && alertDialog.isShowing()) {
					alertDialog.dismiss();
				}
			} else {
				// Two or more devices: let the user pick, and re-enable the list in case it was
				// disabled earlier.
				showDeviceDialog();
				if (deviceListView != null) {
					deviceListView.setEnabled(true);
				}
			}
		}
	}

	// 展示选择设备的dialog
	private void showDeviceDialog() {
		// The dialog, its list and its adapter are built once and kept, so later scans reuse the
		// same views and only refresh the data.
		if (alertDialog == null) {
			View converView = LayoutInflater.from(this).inflate(
					R.layout.public_layout_dialog, null);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(false);
			builder.setView(converView);
			alertDialog = builder.create();

			((Button) converView.findViewById(R.id.decoration)).setOnClickListener(
					new PublicDismissClickListener(this));

			topLayout = (TopLayout) converView.findViewById(R.id.topText);
			topLayout.setTitleButtonTxt("");
			topLayout.setTopLayoutListener(new PublicTopLayoutListener(this));

			deviceListView = (ListView) converView
					.findViewById(R.id.deviceList);
			deviceAdapter = new DeviceListAdapter(this);
			deviceListView.setAdapter(deviceAdapter);
			alertDialog.show();
		}

		// Covers the reuse case, where the dialog exists but was dismissed by a previous scan
		// result.
		if (!alertDialog.isShowing()) {
			alertDialog.show();
		}

		// Refreshes the list every time, so the dialog reflects the latest scan even when it was
		// already showing.
		deviceAdapter.notifyDataSetChanged();
	}

	/**
	 * Removes devices with the same rawName from arlList in place, keeping the first one seen, and
	 * returns a copy; for names A,B,A,C,B, i=0 removes the second A giving A,B,C,B, then i=1
	 * removes the last B giving A,B,C. An empty list returns an empty copy.
	 */
	ArrayList<DetectorModel> removeDuplicates(
			ArrayList<DetectorModel> arlList) {
		ArrayList<DetectorModel> retList = new ArrayList<DetectorModel>(
				arlList.size());

		for (int i = 0; i < arlList.size(); i++) {
			for (int j = i + 1; j < arlList.size(); j++) {

				DetectorModel strangerModel = arlList.get(i);
				DetectorModel hostModel = arlList.get(j);

				// Stepping j back after the removal ensures the element that slid into position j
				// is also compared.
				if (strangerModel.rawName.equals(hostModel.rawName)) {
					arlList.remove(j);
					// 删除后下一个元素移到了当前位置
					j--;
				}
			}
		}

		retList.addAll(arlList);

		return retList;
	}

	/***
	 * 登陆状态后，发送拆红包请求的方法
	 */
	final void sendPendingRedEnvelope() {
		// Needs both a logged-in user and the pending flag; the flag is cleared before the
		// request, so a second call does nothing until onCreate sets it again.
		if (app.loggedIn && redEnvelopPending) {
			redEnvelopPending = false;
			HttpAaynClient
					.redEnvelopSend(bleConnectManager.getCurModel().getRawName(), MyAPP.getInstance().userInfo.user_id,
							new RedEnvelopeResponseHandler(this));
		}
	}

	///////////////////////////////////////////////////////////////////////////
	// init()
	///////////////////////////////////////////////////////////////////////////
	private void initBle() {
		// Requires publishIntent to exist, which is why onCreate creates it before calling
		// initBle.
		publishIntent.setClass(this, PublishDateActivity.class);
		bleConnectManager = BleConnectManager.getInstance(PublicActivityCopy.this);
		bluetoothCore = CuspBluetoothCore.getInstance(this);
		// Scan results and connection state changes are delivered to helper callbacks that hold
		// this activity.
		bluetoothCore.setmLeDeviceScanCallback(new PublicBleScanCallback(this));
		bleConnectManager.setmConnectStateListener(new PublicBleConnectCallback(this));
	}

	final void showConnectHint() {
		// Shows only the first unmet condition, checked in order: Bluetooth off, then no device or
		// reading, then no location; if all are met, nothing is shown.
		if (!bluetoothCore.checkBluetoothEnable()) {
			Toast.makeText(this, "请打开蓝牙连接设备", Toast.LENGTH_SHORT).show();
		} else if (selectedIndex == -1 || publishIntent.getStringExtra("pm2.5") == null) {
			Toast.makeText(this, "请连接设备获取数值后发布", Toast.LENGTH_SHORT)
					.show();

		} else if (MyAPP.getInstance().getLatitude() == null || MyAPP.getInstance().getLongitude() == null) {
			Toast.makeText(this, "请允许获取位置信息", Toast.LENGTH_SHORT).show();
		}
	}

	// ////////////////////////////////////////////////////////////////////////////
	// Activity Life Cycle
	// ////////////////////////////////////////////////////////////////////////////
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result with request code 1 is handled; every other result is ignored.
		switch (resultCode) {
			case Activity.RESULT_OK: {
				switch (requestCode) {
					case 1:
						// Takes only the first returned path from the pic_paths list and records
						// it on publishIntent with withimg set to true.
						imagePath = data.getStringArrayListExtra("pic_paths").get(0);
						// 找到这个图片了
						HttpAaynClient
								.HttpLogInfor("p~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ic image path = "
										+ imagePath);
						publishIntent.putExtra("imgpath", imagePath);
						publishIntent.putExtra("withimg", true);
						MobclickAgent.onEvent(this,
								"APP_COUNT_EVALUATING_ACCESS_FROM_SHOOT");
						// Hands off to resultHandler with message 4 once the image path is stored.
						resultHandler.sendEmptyMessage(4);
						break;
					}
				}
				break;
		}
	}

	String imagePath;

	private void initSensor() {
		// 加速传感器
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
	}

	private void unregisterSensor() {
		// 解除注册传感器监听
		sensorManager.unregisterListener(sensorListener);
	}

	private void registerSensor() {
		// Accelerometer events arrive at game rate until unregisterSensor is called in onDestroy.
		sensorManager.registerListener(sensorListener,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);
	}

	/**
	 * Created with the activity, so the same listener instance is both registered and
	 * unregistered.
	 */
	private OrientationListener sensorListener = new OrientationListener(this);

	private final int ToPublish = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.public_layout);

		// +++++++++++++++++umeng消息推送+++++++++++++++++++++++++++
		PushAgent mPushAgent = PushAgent.getInstance(MyAPP.getInstance().getApplicationContext());
		mPushAgent.onAppStart();
		// +++++++++++++++++umeng消息推送+++++++++++++++++++++++++++

		app = (MyAPP) getApplication();
		MobclickAgent.onEvent(PublicActivityCopy.this, "USER_COUNT_SHOOT_ACCESS");

		// Arms the one-time red envelope request for this activity instance.
		redEnvelopPending = true;

		surfaceTest = (SurfaceTest) findViewById(R.id.surface_camera);

		// The camera view's extra controls are shown only for logged-in users.
		surfaceTest.setViewVisiablity(MyAPP.getInstance().loggedIn);

		// 禁止拍照
		surfaceTest.setEnableTakePic(false);

		publishIntent = new Intent();
		publishIntent.setClass(this, PublishDateActivity.class);            //这是发布界面首次跳转的意图
		surfaceTest.setOnTakePictureListener(new PublicTakePictureListener(this));

		// Order matters: initBle must run before anything that uses bleConnectManager, including
		// the hasConnectModel check below.
		initBle();
		initSensor();
		registerSensor();
		showGuideDialog();

		// With a model already connected, the red envelope request can go out immediately using
		// that model's name.
		if (bleConnectManager.hasConnectModel()) {
			sendPendingRedEnvelope();
		}
	}

	private void showGuideDialog() {
		// The guide appears only once; the flag is saved before showing, so it stays marked as
		// shown even if the dialog is closed at once.
		if (!SharedPreferencesTool.getInstance().getGuidePublish(
				PublicActivityCopy.this)) {
			SharedPreferencesTool.getInstance().saveGuidePublish(true, this);

			UserGuideDialog dialog = new UserGuideDialog(PublicActivityCopy.this,
					R.style.dialog);
			Window window = dialog.getWindow();
			WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
			layoutParams.x = 0;
			// 让dialog位于竖直居中偏上
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			// Places the dialog 150dp above the vertical midpoint; for example, on a
			// 1920-pixel-tall screen where dip2px gives 450, y is 960 - 450 = 510.
			layoutParams.y = (dm.heightPixels) / 2
					- DisplayUtil.dip2px(PublicActivityCopy.this, 150);
			window.setAttributes(layoutParams);

			dialog.setCanceledOnTouchOutside(true);
			dialog.show();

			dialog.setGuideTextView("发布并分享亲测出的结果");
		}
	}

    /**
     * 可以执行拍照的条件为：
     * 1.当前有pm2.5的数值传入
     * 2.位置信息不为空
     * 3.采样次数不少于5次时
     *
     * @return 是否可以拍照
     */
	final boolean canTakePicture() {
		// 禁止拍照
		surfaceTest.setEnableTakePic(false);

		// Capture starts disabled and is re-enabled only when all four checks pass; for example,
		// with a reading and a location but sampleCount 4, it returns false and capture stays off.
		if (publishIntent.getStringExtra("pm2.5") != null
				&& MyAPP.getInstance().getLatitude() != null
				&& MyAPP.getInstance().getLongitude() != null
				&& sampleCount >= 5) {

			surfaceTest.setEnableTakePic(true);
			return true;
		}
		return false;
	}

	/**
	 * Maps a status code to the prompt on the camera view; codes other than 1 to 4 change nothing.
	 */
	void updateStatus(int status) {
		switch (status) {
			case 1:
				surfaceTest.setPMAppraise("正在建立连接");
				break;
			case 2:
				surfaceTest.setPMAppraise("断开连接....");
				break;
			case 3:
				surfaceTest.setPMAppraise("正在扫描....");
				break;
			case 4:
				// Code 4 clears the prompt, battery icon and PM value together.
				surfaceTest.setPMAppraise("");
				surfaceTest.setBarryImg("", false);
				surfaceTest.setPMValue("");
				break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	private final int statusOne = 1;
	private final int statusThree = 3;
	private final int statusFour = 1;
	private final int statusFive = 2;
	private final int statusSix = 3;
	private final int statusSeven = 4;

	Handler resultHandler = new PublicPublishMessageHandler(this);

	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);

		surfaceTest.setBarryImg("", false);
		surfaceTest.setPMValue("");

		// No connected model means a fresh scan, whose results arrive through the scan callback
		// and end in onScanFinished.
		if (!bleConnectManager.hasConnectModel()) {
			HttpAaynClient.HttpLogInfor("mBleConnectManager checked do not has any connetting model");
			bluetoothCore.scanBleDevice();
		}
		else {
			HttpAaynClient.HttpLogInfor("mBleConnectManager checked has a connetting model");
			// Starts communication only when it is not already running, so returning to the screen
			// does not start it twice.
			if (!bleConnectManager.isCommuniting()) {
				HttpAaynClient.HttpLogInfor("mBleConnectManager checked is communiting");
				bleConnectManager.startCommunity();
			}
			else {
				HttpAaynClient.HttpLogInfor("mBleConnectManager checked is not  communiting");
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Releases the camera before the BLE and sensor teardown.
		surfaceTest.releaseCamera();

		// The link is put to sleep, disconnected and its listener detached only while
		// communication is active.
		if (bleConnectManager.isCommuniting()) {
			bleConnectManager.setSleep();
			bleConnectManager.disconnectBle();
			bleConnectManager.setmConnectStateListener(null);
		}

		unregisterSensor();

		super.onDestroy();
	}

	ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(3);
}
