/*
 * Shows an AMap map with markers for nearby shops from a cloud search around the app's stored
 * location, plus a bottom panel with a tapped shop's details. With no longitude stored yet, a
 * handler message and a repeating timer task are used to retry; otherwise the search runs at once
 * and its reply handler fills cloudShops for drawOverlay. Opening a shop's info window requests
 * its details by site id and slides up the panel that fillBusinessView fills. MapView lifecycle
 * calls are forwarded, and the timer is cancelled when the fragment is hidden or destroyed.
 */
package com.melbelor.airdetetor.fragment;

import android.app.ProgressDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnInfoWindowClickListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.fenvoria.CloudShopsModel;
import com.fenvoria.PoiOverlay;
import com.fenvoria.YunBusiness;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.view.TopLayout;

import java.util.ArrayList;
import java.util.Timer;

public class YunMapFragment extends Fragment implements
	InfoWindowAdapter,OnInfoWindowClickListener,OnMarkerClickListener {
	
	private static YunMapFragment instance;
	private MapView mapView;
	private TopLayout topLayout;
	AMap aMap;
	LatLng location;
	//用于显示当前的位置
	MarkerOptions markerOptions;

	/**
	 * Read from the manifest meta-data AMAP_TABLE_ID in onCreate; stays empty if the package
	 * lookup fails.
	 */
	private String tableId="";
	private String searchType = "2";
	private String searchKeyword = "";

	private ProgressDialog progressDialog = null;
	
	private String logTag = "AMapYunTuDemo";
	private final int nearRange = 20*1000;
	private final int midRange = 100*1000;
	private final int farRange = 1000*1000;
	float zoomLevel = 13f;
	
	private PoiOverlay poiOverlay;// poi图层
	/**
	 * Indexes here match the overlay's POI indexes, since drawOverlay builds poiOverlay from this
	 * same list.
	 */
	ArrayList<CloudShopsModel> cloudShops;// poi数据

	//当前选中的商户,用来在底部panel显示
	YunBusiness selectedBusiness;
	Gson gson;
	boolean needsRefresh = true;
	
	//重试获取位置信息的消息
	private final int searchMessage = 111;
	Handler handler = new NoLocationHandler(this);
	Runnable mapRunnable = new LocationUpdateTask(this);

	Timer refreshTimer;
	MapRefreshTimerTask timerTask;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The bundle is kept because mapView only exists after onCreateView, where initMap passes
		// it to mapView.onCreate.
		savedState = savedInstanceState;
		super.onCreate(savedInstanceState);
		try {
			ApplicationInfo applicationInfo = MyAPP.getInstance().getPackageManager().getApplicationInfo(MyAPP.getInstance().getPackageName(), PackageManager.GET_META_DATA);
			tableId = applicationInfo.metaData.getString("AMAP_TABLE_ID");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	private Bundle savedState;
	private View rootView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_yun_map, null);
		instance = this;
		// initMapView must run first: it sets mapView, aMap and bottomLayout, which initMap uses.
		initMapView();
		initMap();
		gson = new Gson();
		return rootView;
	}
	
	LinearLayout bottomLayout;
	private void initMapView() {
		mapView = (MapView) rootView.findViewById(R.id.yun_map_mapview);
		topLayout = (TopLayout) rootView.findViewById(R.id.yun_map_top);
		// The map object is fetched only once; a later onCreateView keeps the existing aMap.
		if (aMap == null) {
			aMap = mapView.getMap();
		}
		bottomLayout = (LinearLayout) rootView.findViewById(R.id.yun_detail_bottom_info);
		setCameraListener();
	}
	
	private void bindTopLayout(){
		//初始化顶部控件并监视控件的消息
		topLayout.setTopLayoutListener(new TopLayoutButtonListener(this));
	}
	
	private void initMap() {
		// The MapView needs onCreate before the map is shown, and the lifecycle methods below
		// forward to it as well.
		mapView.onCreate(savedState);
		bindTopLayout();
		// The panel starts INVISIBLE because showBottomPanel only animates in from that state.
		bottomLayout.setVisibility(View.INVISIBLE);
		aMap.setOnMarkerClickListener(this);
		aMap.setOnInfoWindowClickListener(this);
		aMap.setInfoWindowAdapter(this);
		aMap.setOnInfoWindowClickListener(this);
		startLocationSearch();
	}
	
	/**
	 * Parses a JSON array of objects into one CloudShopsModel per element in order; an empty array
	 * gives an empty list.
	 */
	ArrayList<CloudShopsModel> parseShops(String rawResult) {
		Gson gson = new Gson();
		JsonArray jsonArray = gson.fromJson(rawResult, JsonArray.class);
		HttpAaynClient.HttpLogInfor("jsonArray   :"+jsonArray.toString());
		ArrayList<CloudShopsModel> shops = new ArrayList<CloudShopsModel>(jsonArray.size());
		if (jsonArray.size() !=0 ) {
			for (int i = 0; i < jsonArray.size(); i++) {
				JsonObject object = jsonArray.get(i).getAsJsonObject();
				shops.add(gson.fromJson(object, CloudShopsModel.class));
			}
		}
		return shops;
	}
	
	public void setCameraListener() {
		aMap.setOnCameraChangeListener(new CameraZoomListener(this));
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		// Cancelling keeps the location retry timer from running after the fragment is gone.
		if(refreshTimer!=null){
			refreshTimer.cancel();
		}
	}
	
	//已有定位时直接搜索,否则开启检查是否定位成功的定时器,每两秒检查一次
	private void startLocationSearch(){
		HttpAaynClient.HttpLogError("~~~~~~~~~~~~~~~~~~~~~~~localtimer~~~~~~~~~~~~~~~~~~~~~~~~~~");
		// Only the longitude is checked; when present, both stored coordinates go through
		// Double.valueOf, which throws NumberFormatException on non-numeric text.
		if (MyAPP.getInstance().getLongitude() == null || MyAPP.getInstance().getLongitude().isEmpty()) {
			// The message goes out at once, then MapRefreshTimerTask first runs after 1000 ms and
			// every 2000 ms after. A new Timer is built each time because a cancelled Timer cannot
			// schedule again.
			handler.sendEmptyMessage(searchMessage);
			refreshTimer = new Timer();
			timerTask = new MapRefreshTimerTask(this);
			refreshTimer.schedule(timerTask, 1000, 2000);
		} else {
			location = new LatLng(Double.valueOf(MyAPP.getInstance().getLatitude()), Double.valueOf(MyAPP.getInstance().getLongitude()));
			new LatLng(location.latitude, location.longitude);
			searchNearby();
		}
	}
	
	//获取附近店铺
	final void searchNearby(){
		// Requires location to be set; longitude goes before latitude, both as strings, and the
		// reply goes to MapDataResponseHandler.
		HttpAaynClient.cloudSearch(""+location.longitude, ""+location.latitude, "10", new MapDataResponseHandler(this));
	}
	
	final void drawOverlay(){
		// clear removes every marker, including the old location marker, so the overlay is rebuilt
		// from cloudShops even when empty, keeping poiOverlay in step with the list getInfoWindow
		// indexes into. The location marker is added last.
		aMap.clear();
		poiOverlay = new PoiOverlay(aMap, cloudShops);
		if (cloudShops == null || cloudShops.size() == 0 ) {
		} else {
			poiOverlay.addToMap();
		}
		markerOptions = new MarkerOptions();
		markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.maker_location));
		markerOptions.position(location);
		aMap.addMarker(markerOptions);
	}
	
	String currentSiteId;
	//加载商家详情
	private void loadShopDetail(String siteId) {
		HttpAaynClient.HttpLogInfor("getDetailCloud");
		// A request is skipped when siteId matches the last one asked for, so the second call in
		// getInfoWindow and repeat opens of the same shop fetch nothing. currentSiteId is set
		// before the request is sent.
		if (currentSiteId != null && ((currentSiteId.equals(siteId)) || (currentSiteId == siteId))) {
			return;
		}
		currentSiteId = siteId;
		HttpAaynClient.CloudDetailSearch(siteId, new BusinessJsonResponseHandler(this));
	}
	
	//显示商家信息到下方
	void fillBusinessView(YunBusiness bis) {
		HttpAaynClient.HttpLogInfor("setViewData");
		LinearLayout infoLayout = (LinearLayout) bottomLayout.findViewById(R.id.yun_detail_bottom_content);
		RelativeLayout businessLayout = (RelativeLayout) infoLayout.findViewById(R.id.yun_business_txt_layout);
		SimpleDraweeView photo = (SimpleDraweeView) infoLayout.findViewById(R.id.yun_business_photo);
		TextView name = (TextView) infoLayout.findViewById(R.id.yun_business_name);
		SimpleDraweeView rating = (SimpleDraweeView) infoLayout.findViewById(R.id.yun_business_rating);
		TextView catetory = (TextView) infoLayout.findViewById(R.id.yun_business_category);
		TextView tag = (TextView) infoLayout.findViewById(R.id.yun_business_tag);
		TextView regions = (TextView) infoLayout.findViewById(R.id.yun_business_regions);
		TextView price = (TextView) infoLayout.findViewById(R.id.yun_business_price);
		HttpAaynClient.HttpLogInfor(bis.getDianping_regions());
		// Fields are cleared first so no text from the previous shop stays when a value is
		// missing.
		catetory.setText("");
		name.setText("");
		price.setText("");
		tag.setText("");
		regions.setText("");
		// Both click listeners capture this bis, so they act on the shop now shown.
		businessLayout.setOnClickListener(new BusinessDetailClickListener(this, bis));
		TextView route = (TextView) bottomLayout.findViewById(R.id.yun_detail_bottom_top);
		if (bis.getDianping_s_photo_url() != null) {
			photo.setImageURI(Uri.parse(bis.getDianping_s_photo_url()));
		} else {
			photo.setImageResource(R.drawable.not_availible);
		}
		name.setText(bis.getName());
		// A null or "0" average price leaves the price blank; "45" shows as "45元/人".
		if (bis.getDianping_avg_price() == null
				|| bis.getDianping_avg_price().equals("0")) {
			price.setText("");
		} else {
			price.setText(bis.getDianping_avg_price() + "元/人");
		}
		String regionString = bis.getDianping_regions();
		if (regionString != null) {
			regions.setText(regionString);
		} else {
			regions.setText("");
		}
		route.setText(bis.getDianping_address());
		rating.setImageURI(bis.getDianping_rating_s_img_url() != null ? Uri.parse(bis.getDianping_rating_s_img_url()) : null);
		route.setOnClickListener(new BusinessRouteClickListener(this, bis));
	}

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}
	Animation showAnimation;
	Animation hideAnimation;
	private void showBottomPanel() {
		if (bottomLayout.getVisibility() == View.INVISIBLE) {
			HttpAaynClient.HttpLogInfor("show anim");
			// The panel slides up from its own height to its place over 500 ms; a 300 px panel
			// starts 300 px lower.
			int height = bottomLayout.getHeight();
			showAnimation = new TranslateAnimation(0, 0, height, 0);
			showAnimation.setAnimationListener(new ShowAtAnimationStartListener(this));
			ImageView locateBtn = (ImageView) bottomLayout.findViewById(R.id.yun_detail_bottom_locate_btn);
			locateBtn.setOnClickListener(new LocateClickListener(this));
			showAnimation.setDuration(500);
			bottomLayout.setAnimation(showAnimation);
			bottomLayout.startAnimation(showAnimation);
		}
	}
	final void hideBottomPanel(){
		if (bottomLayout.getVisibility() == View.VISIBLE) {
			HttpAaynClient.HttpLogInfor("hide anim");
			// Mirror of showBottomPanel: slides down by its own height, only while VISIBLE.
			int height = bottomLayout.getHeight();
			hideAnimation = new TranslateAnimation(0, 0, 0, height);
			hideAnimation.setAnimationListener(new HideAfterAnimationListener(this));
			hideAnimation.setDuration(500);
			bottomLayout.setAnimation(hideAnimation);
			bottomLayout.startAnimation(hideAnimation);
		}
	}

	/**
	 * 显示自定义信息窗口,当点击商户后更新
	 */
	@Override
	public View getInfoWindow(Marker marker) {
		HttpAaynClient.HttpLogInfor("getInfoWindow"+poiOverlay.getPoiIndex(marker));
		// getPoiIndex gives -1 for a marker that is not one of the shops; then nothing is loaded
		// and null is returned.
		int index = poiOverlay.getPoiIndex(marker);
		HttpAaynClient.HttpLogInfor("getInfoWindow  index   "+index);
		CloudShopsModel tmpShop = index > -1 ? cloudShops.get(index) : null;
		View view = null;
		if (index > -1) {
			loadShopDetail(""+cloudShops.get(index).getSite_id());
			showBottomPanel();
			view = LayoutInflater.from(getActivity()).inflate(R.layout.info_window, null, false);
			TextView type = (TextView) view.findViewById(R.id.info_window_car_type);
			TextView data = (TextView) view.findViewById(R.id.info_window_car_shop_data);
			StringBuilder dataText = new StringBuilder();
			dataText.append(cloudShops.get(index).getData());
			// Type 0 labels the reading pm2.5 in ug/m³ and type 1 labels it formaldehyde in mg/m³,
			// so a type 0 reading of 35 shows "35ug/m³"; any other type shows the bare number
			// under the layout's default label.
			int cloudType = cloudShops.get(index).getType();
			if (cloudType == 0) {
				type.setText("pm2.5：");
				dataText.append("ug/m³");
			} else if (cloudType == 1) {
				type.setText("甲醛：");
				dataText.append("mg/m³");
			}
			data.setText(dataText.toString());
		}
		if (tmpShop != null) {
			loadShopDetail(""+tmpShop.getSite_id());
		}
		return view;
	}
	
	//点击marker时显示底部的详细信息面板
	@Override
	public boolean onMarkerClick(Marker marker) {
		// Markers titled "me" do not open the panel. Returning false leaves the default click
		// handling, such as showing the info window, to the map.
		if (!"me".equals(marker.getTitle())) {
			showBottomPanel();
		}
		return false;
	}
	
	//点击infowindow时隐藏底部详细信息面板
	@Override
	public void onInfoWindowClick(Marker marker) {
		hideBottomPanel();
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Hiding cancels the task and timer; showing again calls startLocationSearch, which
		// searches at once or starts a fresh timer.
		if (hidden) {
			if (refreshTimer != null) {
				if (timerTask != null) {
					timerTask.cancel();
				}
				refreshTimer.cancel();
			}
		} else {
			startLocationSearch();
		}
	}
}
