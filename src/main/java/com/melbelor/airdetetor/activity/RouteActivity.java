/*
 * Plans a route to a place whose coordinates and name come in through the launching intent, and
 * draws it on an AMap map view that also shows the device position and compass heading. onCreate
 * reads the extras and prepares the map and compass sensor, then setupViews wires the mode
 * buttons. A button click sets routeType and calls searchRoute, and RouteSearch answers
 * asynchronously in one of three callbacks, which clear the map, re-add the location marker and
 * draw the first returned path. The map drives location through activate and deactivate, which own
 * a continuous AMapLocationClient, while onSensorChanged rotates the shared locationMarker.
 */
package com.melbelor.airdetetor.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnInfoWindowClickListener;
import com.amap.api.maps.AMap.OnMapClickListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.NaviPara;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.overlay.BusRouteOverlay;
import com.amap.api.maps.overlay.DrivingRouteOverlay;
import com.amap.api.maps.overlay.WalkRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.RouteSearch.BusRouteQuery;
import com.amap.api.services.route.RouteSearch.DriveRouteQuery;
import com.amap.api.services.route.RouteSearch.FromAndTo;
import com.amap.api.services.route.RouteSearch.OnRouteSearchListener;
import com.amap.api.services.route.RouteSearch.WalkRouteQuery;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.utils.OffLineMapUtils;
import com.melbelor.airdetetor.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * 路线规划页面：按公交、驾车、步行模式规划到传入地点的路线。
 */
public class RouteActivity extends Activity implements SensorEventListener, OnClickListener, OnCheckedChangeListener,
		AMap.InfoWindowAdapter, OnInfoWindowClickListener, OnMapClickListener, OnMarkerClickListener,
		LocationSource, OnPoiSearchListener, OnRouteSearchListener {
	private AMap aMap;
	private MapView mapView;
	/**
	 * Flat marker on the device position; onSensorChanged rotates it by the negated heading, and a
	 * route result that clears the map makes addLocationMarker recreate it.
	 */
	Marker locationMarker;
	private ProgressDialog progDialog = null;// 搜索时进度条
	/**
	 * Query modes handed to the bus, drive and walk queries; setBusMode resets busMode to 0 and
	 * setWalkMode sets walkMode to 1, while driveMode keeps its initial 0.
	 */
	private int busMode = 0;// 公交默认模式
	private int driveMode = 0;// 驾车默认模式
	private int walkMode = 0;// 步行默认模式
	/**
	 * Chooses which query searchRoute builds; any value other than 1, 2 or 3 makes it build none.
	 */
	private int routeType = 2;// 1代表公交模式，2代表驾车模式，3代表步行模式
	private ImageView busButton;// 公交路线规划按钮
	private ImageView driveButton;// 驾车路线规划按钮
	private ImageView walkButton;// 步行路线规划按钮
	private RadioGroup mapTypeGroup;// 地图模式选择按钮
	OnLocationChangedListener locationChangedListener;
	private SensorManager sensorManager;
	private Sensor compassSensor;
	/**
	 * Last applied heading in degrees, kept within -180..180 by onSensorChanged and compared with
	 * each new reading.
	 */
	private float heading;
	private long lastSensorUpdate = 0;
	/**
	 * A compass reading is ignored unless at least this many milliseconds have passed since the
	 * last applied one.
	 */
	private final int minInterval = 100;// 最小更新频率,单位ms
	/**
	 * fromPoint is built in onCreate from the intent's latitude and longitude extras, and onClick
	 * passes it to searchRoute as the route's end point.
	 */
	LatLonPoint fromPoint;
	LatLonPoint toPoint;

	// 终点
	private double longitude;
	private double latitude;
	private String poiName;

	LatLng location;
	Poi poi;

	/**
	 * Created in setupViews with this activity as listener, so results arrive in
	 * onBusRouteSearched, onDriveRouteSearched or onWalkRouteSearched.
	 */
	private RouteSearch routeSearch;
	String cityName;
	/**
	 * Last successful result per mode, stored when its callback draws it.
	 */
	private BusRouteResult busRouteResult;// 公交模式查询结果
	private DriveRouteResult driveRouteResult;// 驾车模式查询结果
	private WalkRouteResult walkRouteResult;// 步行模式查询结果
	double currentLatitude;
	double currentLongitude;

	boolean destroyed=true;

	private AMapLocationClient locationClient = null;
	private AMapLocationClientOption locationOption = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_route);
		PushAgent.getInstance(MyAPP.getInstance().getApplicationContext()).onAppStart();

		Intent intent=getIntent();
		// getExtras() is dereferenced directly, so the activity must be started with extras; a
		// missing coordinate key reads as 0.0 and a missing name as null.
		longitude=intent.getExtras().getDouble("longitude");
		latitude=intent.getExtras().getDouble("latitude");
		poiName=intent.getExtras().getString("name");
		fromPoint=new LatLonPoint(latitude, longitude);
		// location and poi hold the same coordinates as fromPoint, as map-model types.
		location = new LatLng(fromPoint.getLatitude(), fromPoint.getLongitude());
		poi=new Poi(poiName, location);
		// The offline map cache directory is assigned before the MapView below is created.
		MapsInitializer.sdcardDir = OffLineMapUtils.getSdCacheDir( RouteActivity.this);
		mapView = (MapView) findViewById(R.id.route_map);
		mapView.onCreate(savedInstanceState);
		sensorManager=(SensorManager) getSystemService(SENSOR_SERVICE);
		// TYPE_ORIENTATION is the deprecated orientation sensor whose values[0] is the azimuth in
		// degrees, 0 to 360, read in onSensorChanged.
		compassSensor=sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		setupViews();
	}

	/**
	 * 初始化AMap对象
	 */
	private void setupViews() {
		// The null check means the location marker and map listeners are set up only on the first
		// call, while the RouteSearch and button listeners below are rebuilt on every call.
		if (aMap == null) {
			aMap = mapView.getMap();
			addLocationMarker();
			registerMapListeners();
		}
		routeSearch = new RouteSearch(this);
		routeSearch.setRouteSearchListener(this);
		aMap.setOnMarkerClickListener(this);
		busButton = (ImageView) findViewById(R.id.route_bus_button);
		busButton.setOnClickListener(this);
		driveButton = (ImageView) findViewById(R.id.route_drive_button);
		driveButton.setOnClickListener(this);
		walkButton = (ImageView) findViewById(R.id.route_walk_button);
		walkButton.setOnClickListener(this);
		mapTypeGroup = (RadioGroup) findViewById(R.id.map_type_group);
		mapTypeGroup.setOnCheckedChangeListener(this);
	}

	/**
	 * 设置一些amap的属性
	 */
	private void addLocationMarker() {
		// Anchor 0.5,0.5 centres the icon on the position, and setFlat(true) makes it lie flat on
		// the map surface so its rotation reads as a heading.
		locationMarker=aMap.addMarker(new MarkerOptions()
		.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.location_marker)))
		.anchor(0.5f, 0.5f).setFlat(true));
		// Registering this activity as location source lets the map call activate and deactivate;
		// this also runs again after each route result, because the callbacks call
		// addLocationMarker.
		aMap.setLocationSource(this);
		aMap.getUiSettings().setMyLocationButtonEnabled(true);
		aMap.setMyLocationEnabled(true);
		aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		// 开启友盟统计
		MobclickAgent.onResume(this);
		registerSensor();
		// locationClient stays null until activate first runs, so nothing is started here before
		// then.
		if (locationClient != null) {
			locationClient.startLocation();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		// 关闭友盟
		MobclickAgent.onPause(this);
		// Drops the location listener and stops location and compass updates while paused;
		// onResume starts them again.
		deactivate();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed=true;
		mapView.onDestroy();

		// activate also destroys any previous client before creating one, so at most one client
		// exists at a time.
		if (locationClient != null) {
			locationClient.onDestroy();
			locationClient = null;
			locationOption = null;
		}
	}


	/**
	 * Each mode setter records routeType and swaps the three button images so only the chosen mode
	 * shows its on image; onClick calls searchRoute right after.
	 */
	private void setBusMode() {
		routeType = 1;
		 busMode = 0;
		 driveButton.setImageResource(R.drawable.mode_driving_off);
	        busButton.setImageResource(R.drawable.mode_bus_on);
	        walkButton.setImageResource(R.drawable.mode_walk_off);
	        
	}
	
	private void setDriveMode() {
		routeType = 2;
		 driveButton.setImageResource(R.drawable.mode_driving_on);
	        busButton.setImageResource(R.drawable.mode_bus_off);
	        walkButton.setImageResource(R.drawable.mode_walk_off);
	        
	}
	
	private void setWalkMode() {
		routeType = 3;
		 walkMode = 1;
		 driveButton.setImageResource(R.drawable.mode_driving_off);
	        busButton.setImageResource(R.drawable.mode_bus_off);
	        walkButton.setImageResource(R.drawable.mode_walk_on);
	}

	@Override
	public void onInfoWindowClick(Marker marker) {

	}

	@Override
	public View getInfoWindow(Marker marker) {
		return null;
	}

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	@Override
	public void onMapClick(LatLng arg0) {

	}

	/**
	 * Toggles the tapped marker's info window; returning false leaves the click unconsumed by this
	 * handler.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		NaviPara naviPara = new NaviPara();
		naviPara.setTargetPoint(marker.getPosition());
		if (marker.isInfoWindowShown()) {
			marker.hideInfoWindow();
		} else {
			marker.showInfoWindow();
		}

		return false;
	}

	/**
	 * 注册监听
	 */
	private void registerMapListeners() {
		aMap.setOnMapClickListener(this);
		aMap.setOnMarkerClickListener(this);
		aMap.setOnInfoWindowClickListener(this);
		aMap.setInfoWindowAdapter(this);
	}

	@Override
	public void onPoiSearched(PoiResult arg0, int arg1) {

	}

	@Override
	public void onPoiItemDetailSearched(PoiItemDetail arg0, int arg1) {

	}

	/**
	 * 隐藏进度条
	 */
	private void dismissProgress() {
		if (progDialog != null) {
			progDialog.dismiss();
		}
	}
	/**
	 * 开始搜索路径规划方案
	 */
	public void searchRoute(LatLonPoint fromPoint,LatLonPoint toPoint) {
		// Every query is sent asynchronously and the result comes later in the matching callback;
		// any other routeType sends nothing.
		FromAndTo fromAndTo = new FromAndTo(fromPoint, toPoint);
		if (routeType == 1) {// 公交路径规划
			
			BusRouteQuery query = new BusRouteQuery(fromAndTo, busMode,
					cityName, 0);// 第一个参数表示路径规划的起点和终点，第二个参数表示公交查询模式，第三个参数表示公交查询城市区号，第四个参数表示是否计算夜班车，0表示不计算
			routeSearch.calculateBusRouteAsyn(query);// 异步路径规划公交模式查询
		} else if (routeType == 2) {// 驾车路径规划
			DriveRouteQuery query = new DriveRouteQuery(fromAndTo, driveMode,
					null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
			routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
		} else if (routeType == 3) {// 步行路径规划
			WalkRouteQuery query = new WalkRouteQuery(fromAndTo, walkMode);
			routeSearch.calculateWalkRouteAsyn(query);// 异步路径规划步行模式查询
		}
	}

	
	/**
	 * errorCode 0 with at least one path draws only the first path; 0 with a null or empty path
	 * list shows no_result; 27 and 32 get the network and key messages; any other code is appended
	 * to error_other's text, for example 1001 shows that text followed by 1001.
	 */
	@Override
	public void onBusRouteSearched(BusRouteResult result, int errorCode) {
		dismissProgress();
		if (errorCode == 0) {
			if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
				busRouteResult = result;
				BusPath busPath = busRouteResult.getPaths().get(0);
				aMap.clear();// 清理地图上的所有覆盖物
				// clear() also removed the location marker, so it is added back before the route
				// overlay.
				addLocationMarker();
				BusRouteOverlay routeOverlay = new BusRouteOverlay(this, aMap, busPath,
						busRouteResult.getStartPos(), busRouteResult.getTargetPos());
				routeOverlay.removeFromMap();
				routeOverlay.addToMap();
				// Fits the camera to the route just drawn.
				routeOverlay.zoomToSpan();
			} else {
				ToastUtil.show(this, R.string.no_result);
			}
		} else if (errorCode == 27) {
			ToastUtil.show(this, R.string.error_network);
		} else if (errorCode == 32) {
			ToastUtil.show(this, R.string.error_key);
		} else {
			ToastUtil.show(this, getString(R.string.error_other) + errorCode);
		}

	}

	/**
	 * Same flow as onBusRouteSearched, drawing the first driving path.
	 */
	@Override
	public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
		dismissProgress();
		if (errorCode == 0) {
			if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
				driveRouteResult = result;
				DrivePath drivePath = driveRouteResult.getPaths().get(0);
				aMap.clear();// 清理地图上的所有覆盖物
				addLocationMarker();
				DrivingRouteOverlay routeOverlay = new DrivingRouteOverlay(this, aMap, drivePath,
						driveRouteResult.getStartPos(), driveRouteResult.getTargetPos());
				routeOverlay.removeFromMap();
				routeOverlay.addToMap();
				routeOverlay.zoomToSpan();
			} else {
				ToastUtil.show(this, R.string.no_result);
			}
		} else if (errorCode == 27) {
			ToastUtil.show(this, R.string.error_network);
		} else if (errorCode == 32) {
			ToastUtil.show(this, R.string.error_key);
		} else {
			ToastUtil.show(this, getString(R.string.error_other) + errorCode);
		}

	}

	/**
	 * Same flow as onBusRouteSearched, drawing the first walking path.
	 */
	@Override
	public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
		dismissProgress();
		if (errorCode == 0) {
			if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
				walkRouteResult = result;
				WalkPath walkPath = walkRouteResult.getPaths().get(0);
				aMap.clear();// 清理地图上的所有覆盖物
				addLocationMarker();
				WalkRouteOverlay routeOverlay = new WalkRouteOverlay(this, aMap, walkPath,
						walkRouteResult.getStartPos(), walkRouteResult.getTargetPos());
				routeOverlay.removeFromMap();
				routeOverlay.addToMap();
				routeOverlay.zoomToSpan();
			} else {
				ToastUtil.show(this, R.string.no_result);
			}
		} else if (errorCode == 27) {
			ToastUtil.show(this, R.string.error_network);
		} else if (errorCode == 32) {
			ToastUtil.show(this, R.string.error_key);
		} else {
			ToastUtil.show(this, getString(R.string.error_other) + errorCode);
		}

	}

	
	@Override
	public void onClick(View v) {
		// Each mode button passes toPoint as the start and fromPoint as the end, searching right
		// after the mode setter has updated routeType.
		switch (v.getId()) {
		case R.id.route_bus_button:
			setBusMode();
			searchRoute(toPoint, fromPoint);
			break;
		case R.id.route_drive_button:
			setDriveMode();
			searchRoute(toPoint, fromPoint);
			break;
		case R.id.route_walk_button:
			setWalkMode();
			searchRoute(toPoint, fromPoint);
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Only the my-location display type changes; ids outside these three cases are ignored.
		switch (checkedId) {
		// 当选中普通地图类型，将地图模式更换为普通模式
		case R.id.map_type_normal:
			aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
			break;
		// 当选中跟随地图类型，将地图模式更换为跟随地图模式
		case R.id.map_type_follow:
			aMap.setMyLocationType(AMap.LOCATION_TYPE_MAP_FOLLOW);
			break;
		// 当选中旋转地图类型，将地图模式更换为旋转地图模式
		case R.id.map_type_rotate:
			aMap.setMyLocationType(AMap.LOCATION_TYPE_MAP_ROTATE);
			break;
		}

	}

	@Override
	public void activate(OnLocationChangedListener listener) {
		// The map's listener is kept here so location fixes can be delivered to it; deactivate
		// clears it.
		locationChangedListener = listener;
		// A new client is created on each activation; the previous one is destroyed first.
		if (locationClient != null) {
			locationClient.onDestroy();
		}
		locationClient = new AMapLocationClient(getApplicationContext());
		locationOption = new AMapLocationClientOption();
		locationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
		// Location fixes go to a RouteLocationListener built with this activity.
		locationClient.setLocationListener(new RouteLocationListener(this));
		// 设置为连续定位
		locationOption.setOnceLocation(false);
		// The option is filled in before setLocationOption applies it, and startLocation comes
		// only after both.
		configureLocationOption();
		locationClient.setLocationOption(locationOption);
		locationClient.startLocation();
		// Posts an empty message with what 0 to the handler just after location starts.
		handler.sendEmptyMessage(0);
	}

	Handler handler = new RouteLocationHandler(this);

	/**
	 * Requests address information, does not prefer GPS, and asks for a fix every 5000 ms;
	 * activate calls it before applying the option.
	 */
	private void configureLocationOption() {
		locationOption.setNeedAddress(true);
		locationOption.setGpsFirst(false);
		locationOption.setInterval(5000l);
	}

	/**
	 * SENSOR_DELAY_FASTEST sends readings as fast as the hardware allows; onSensorChanged drops
	 * those inside minInterval. onResume registers and deactivate unregisters.
	 */
	public void registerSensor() {
		sensorManager.registerListener(this, compassSensor, SensorManager.SENSOR_DELAY_FASTEST);
	}

	public void unregisterSensor() {
		sensorManager.unregisterListener(this, compassSensor);
	}

	
	@Override
	public void deactivate() {
		// Called by the map and by onPause; it stops the location client but keeps it, so onResume
		// can restart it, while onDestroy frees it.
		locationChangedListener = null;
		unregisterSensor();
		if (locationClient != null) {
			locationClient.stopLocation();
		}
	}


	/**
	 * Turns the azimuth into a screen-relative heading and rotates the marker, at most once per
	 * minInterval and only on changes of 5 degrees or more.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onSensorChanged(SensorEvent event) {
		if (System.currentTimeMillis() - lastSensorUpdate >= minInterval) {
			switch (event.sensor.getType()) {
			case Sensor.TYPE_ORIENTATION:
				// Adds the display rotation and wraps into -180..180: azimuth 350 at 90 gives 440
				// % 360 = 80; azimuth 300 at 0 gives 300, then 300 - 360 = -60; Java's % keeps the
				// sign, so azimuth 30 at -90 gives -60 directly.
				float thisHeading = (event.values[0] + getDisplayRotation(this)) % 360;
				if (thisHeading > 180) {
					thisHeading -= 360;
				} else if (thisHeading < -180) {
					thisHeading += 360;
				}

				/**
				 * 只在方向变化值大于5时，更新图标及方向。
				 */
				if (Math.abs(heading - thisHeading) < 5)
					return;
				heading = thisHeading;
				if (locationMarker != null) {
					locationMarker.setRotateAngle(-heading);
				}
				// The time stamp is refreshed only for applied readings, so readings dropped by
				// the 5-degree check do not hold back the next one.
				lastSensorUpdate = System.currentTimeMillis();
				break;
			}
		}
	}

	/**
	 * Maps Surface rotation constants to degrees for onSensorChanged; 270 is returned as -90, the
	 * same angle once wrapped, and any other value gives 0.
	 */
	public static int getDisplayRotation(Context context) {
		switch (((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getRotation()) {
		case Surface.ROTATION_0:
			return 0;
		case Surface.ROTATION_90:
			return 90;
		case Surface.ROTATION_180:
			return 180;
		case Surface.ROTATION_270:
			return -90;
		}
		return 0;
	}


	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}
}
