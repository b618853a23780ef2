/*
 * Map screen that shows nearby shop markers on an AMap map. If the app has a stored location, it
 * searches nearby shops through HttpAaynClient.cloudSearch with MapInfoResponseHandler. Otherwise
 * it messages its handler and polls with a Timer and PostTimerTask every two seconds. Tapping a
 * shop marker builds an info window with its reading, requests details once per distinct shop id
 * and slides up a bottom panel that showBusinessInfo fills. Map lifecycle calls are forwarded to
 * the MapView, and the polling timer is cancelled on pause and destroy.
 */
package com.melbelor.airdetetor.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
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

/**
 * Serves as the map's info-window adapter, info-window click listener and marker click listener;
 * initMap registers all three.
 */
public class YunMapActivity extends Activity implements

        AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener,
        AMap.OnMarkerClickListener {

    private MapView mapView;
    AMap aMap;
    LinearLayout bottomPanel;
    private TopLayout topLayout;
    private Bundle savedState;
    LatLng location;

    private String amapTableId = "";
    private String dataType = "2";

    private String keyword = "";
    private ProgressDialog progressDialog = null;
    private String logTag = "AMapYunTuDemo";
    
    
    /**
     * Polling timer used while no location is known. startLocating replaces it, and onPause and
     * onDestroy cancel it.
     */
    Timer timer;

    /**
     * Shops from the last cloud search. getInfoWindow finds a marker's shop here by its PoiOverlay
     * index, so the list must match the one poiOverlay was built from.
     */
    ArrayList<CloudShopsModel> cloudShops;
    private PoiOverlay poiOverlay;

    /**
     * Id of the last shop whose details were requested, used by loadShopDetail to skip a repeat
     * request.
     */
    String lastDetailId;
    YunBusiness business;
    private final int radiusNear = 10000;
    private final int radiusMid = 100000;
    private final int radiusFar = 1000000;

    float zoomLevel = 13;
    
    boolean autoRefresh = true;
    
    Gson gson ;

    PostTimerTask timerTask ;
    
    MarkerOptions markerOptions;

    Animation showAnimation;
    Animation hideAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Kept so initMap can later pass it to mapView.onCreate.
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);

        try {
            ApplicationInfo appInfo = MyAPP
                    .getInstance()
                    .getPackageManager()
                    .getApplicationInfo(MyAPP.getInstance().getPackageName(),
                            PackageManager.GET_META_DATA);
            // If the package lookup fails, the exception is printed and amapTableId stays "".
            amapTableId = appInfo.metaData.getString("AMAP_TABLE_ID");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The layout must be set before initViews looks up views, and initViews must run before
        // initMap, which uses mapView, aMap and bottomPanel.
        setContentView(R.layout.activity_cloud_search);
        initViews();

        initMap();

        gson = new Gson();

    }

    private void initViews() {
        mapView = (MapView) findViewById(R.id.map);
        topLayout = (TopLayout) findViewById(R.id.top_layout);

        if (aMap == null) {
            aMap = mapView.getMap();
        }
        bottomPanel = (LinearLayout) findViewById(R.id.bottom_relative_panel);
        
        bindCameraListener();
    }

   private void bindTopLayoutListener() {
	topLayout.setTopLayoutListener(new TopLayoutBackListener(this));

   }

    private void initMap() {
        mapView.onCreate(savedState);
        bindTopLayoutListener();
        // The panel starts INVISIBLE. showInfoPanel animates only from INVISIBLE and hideInfoPanel
        // only from VISIBLE, so this start state is what allows the first show.
        bottomPanel.setVisibility(View.INVISIBLE);

        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);

        aMap.setInfoWindowAdapter(this);

        aMap.setOnInfoWindowClickListener(this);
        // onResume also calls startLocating, so a normal launch runs it twice, once here and once
        // in onResume.
        startLocating();
    }

    /**
     * Parses JSON array text into CloudShopsModel objects with Gson, one per element and in the
     * same order; an empty array gives an empty list. Each element must be a JSON object, or
     * getAsJsonObject throws.
     */
    ArrayList<CloudShopsModel> parseCloudShops(String json) {
        Gson gson = new Gson();
        JsonArray jsonArray = gson.fromJson(json, JsonArray.class);
        HttpAaynClient.HttpLogInfor("jsonArray   :" + jsonArray.toString());
        ArrayList<CloudShopsModel> list = new ArrayList<CloudShopsModel>(jsonArray.size());

        if (jsonArray.size() != 0) {
            for (int i = 0; i < jsonArray.size(); i++)

            {
                JsonObject object = jsonArray.get(i).getAsJsonObject();

                CloudShopsModel item = gson.fromJson(object,CloudShopsModel.class);

                list.add(item);
            }

        }
        return list;
    }

    public void bindCameraListener(){
        aMap.setOnCameraChangeListener(new CameraZoomListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        startLocating();
    }

    /**
     * Stops polling while paused; onResume calls startLocating again, which schedules a fresh
     * timer if still needed.
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        if(timer!=null){
        	if(timerTask != null){
        		timerTask.cancel();
        	}
        	timer.cancel();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if(timer!=null){
        	timer.cancel();
            }
    }

    /**
     * Requires location to be set. It sends longitude, then latitude, then the fixed 10, all as
     * strings, and the reply goes to MapInfoResponseHandler.
     */
    final void searchCloudShops() {
        HttpAaynClient.cloudSearch(
                this.location.longitude + "",
                this.location.latitude + "",
                10 + "",
                new MapInfoResponseHandler(this));

    }

    /**
     * Clears every marker and overlay, adds shop markers only for a non-null, non-empty list, then
     * re-adds the user's own marker at location, so that marker appears even with no shops.
     * poiOverlay is rebuilt every time.
     */
    final void refreshMarkers(){
        aMap.clear();
        poiOverlay = new PoiOverlay(aMap, cloudShops);
        if (cloudShops != null && cloudShops.size() != 0) {
            poiOverlay.addToMap();
        }
        markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory
                .fromResource(R.drawable.image_addr_locate));
        markerOptions.position(this.location);
        aMap.addMarker(markerOptions);
    }

    private void loadShopDetail(String shop) {
        HttpAaynClient.HttpLogInfor("getDetailCloud");
        // Details are requested for the first shop and whenever the id changes. lastDetailId is
        // updated before the request, so the same id is not requested again even if that request
        // fails.
        if (lastDetailId == null || (!lastDetailId.equals(shop) && lastDetailId != shop)) {

            lastDetailId = shop;
            HttpAaynClient.CloudDetailSearch(shop, new BusinessJsonHandler(this));
        }
    }

    /**
     * Fills the bottom panel from a YunBusiness. Texts are reset first, and the photo falls back
     * to a default drawable when there is no URL. The info area opens OpenBusinessClickListener
     * and the address opens RouteClickListener for this business. City and category texts are
     * cleared and not filled.
     */
    void showBusinessInfo(YunBusiness business) {
        HttpAaynClient.HttpLogInfor("setViewData");
        LinearLayout layout = (LinearLayout) bottomPanel
                .findViewById(R.id.bottom_view_holder);
        RelativeLayout businessInfo = (RelativeLayout) layout
                .findViewById(R.id.business_info);
        SimpleDraweeView rtImage = (SimpleDraweeView) layout
                .findViewById(R.id.business_pic);
        TextView name = (TextView) layout.findViewById(R.id.business_name);
        SimpleDraweeView rating = (SimpleDraweeView) layout
                .findViewById(R.id.business_rating);
        TextView price = (TextView) layout.findViewById(R.id.business_price);
        TextView region = (TextView) layout.findViewById(R.id.business_region);
        TextView category = (TextView) layout
                .findViewById(R.id.business_category);
        TextView citycode = (TextView) layout.findViewById(R.id.business_city);
        HttpAaynClient.HttpLogInfor(business.getDianping_regions());
        citycode.setText("");
        name.setText("");
        price.setText("");
        category.setText("");
        region.setText("");
        businessInfo.setOnClickListener(new OpenBusinessClickListener(this, business));
        TextView addr = (TextView) bottomPanel
                .findViewById(R.id.business_address);
        if (business.getDianping_s_photo_url() != null) {
            rtImage.setImageURI(Uri.parse(business.getDianping_s_photo_url()));
        } else {
            rtImage.setImageResource(R.drawable.map_item_default_pic);
        }
        name.setText(business.getName());
        // For example, average price "58" shows "58元/人", while null or "0" shows nothing.
        if (business.getDianping_avg_price() == null
                || business.getDianping_avg_price().equals("0")) {
            price.setText("");
        } else {
            price.setText(business.getDianping_avg_price() + "元/人");
        }
        String regionInfo = business.getDianping_regions();
        if(regionInfo!=null){
        	region.setText(regionInfo);
        }else{
        	region.setText("");
        }

        addr.setText(business.getDianping_address());
        String ratingUrl = business.getDianping_rating_s_img_url();
        // When there is no rating URL, null is passed so the image view gets no URI.
        rating.setImageURI(ratingUrl != null ? Uri.parse(ratingUrl) : null);

        addr.setOnClickListener(new RouteClickListener(this, business));

    }

    @Override
    public View getInfoContents(Marker arg0) {
        return null;
    }

    /**
     * Animates only when the panel is INVISIBLE, so taps while it is shown do nothing. With height
     * 300 the panel slides from 300 px below to its place over 500 ms; this method does not change
     * visibility itself.
     */
    private void showInfoPanel() {
        if (bottomPanel.getVisibility() == View.INVISIBLE) {
            HttpAaynClient.HttpLogInfor("show anim");

            int transHeight = bottomPanel.getHeight();
            showAnimation = new TranslateAnimation(0, 0, transHeight, 0);
            showAnimation.setAnimationListener(new ShowAnimationListener2(this));
            ((ImageView)bottomPanel.findViewById(R.id.business_close_button)).setOnClickListener(new MapClickListener(this));
            showAnimation.setDuration(500);
            bottomPanel.setAnimation(showAnimation);
            bottomPanel.startAnimation(showAnimation);
        }
    }

    /**
     * Mirrors showInfoPanel: it runs only when VISIBLE, slides from 0 down to the panel's height
     * over 500 ms, and leaves visibility to its listener.
     */
    final void hideInfoPanel() {
        if (bottomPanel.getVisibility() == View.VISIBLE) {
            HttpAaynClient.HttpLogInfor("hide anim");
            int transHeight = bottomPanel.getHeight();
            hideAnimation = new TranslateAnimation(0, 0, 0, transHeight);
            hideAnimation.setAnimationListener(new HideAnimationListener2(this));
            hideAnimation.setDuration(500);
            bottomPanel.setAnimation(hideAnimation);
            bottomPanel.startAnimation(hideAnimation);
        }
    }

    /**
     * AMap calls this to draw a marker's window. A negative PoiOverlay index is treated as not a
     * shop, and null is returned. For a shop, it also requests details and shows the panel. Type 0
     * is labelled pm2.5 in ug/m³ and type 1 formaldehyde in mg/m³; other types show only the
     * value.
     */
    @Override
    public View getInfoWindow(Marker arg0) {
        View stateInfo = null;
        HttpAaynClient.HttpLogInfor("getInfoWindow" + poiOverlay.getPoiIndex(arg0));
        int index = poiOverlay.getPoiIndex(arg0);
        HttpAaynClient.HttpLogInfor("getInfoWindow  index   " + index);
        if (index > -1) {
            String skyId = "" + cloudShops.get(index).getSite_id();
            loadShopDetail(skyId);
            showInfoPanel();
            stateInfo = LayoutInflater.from(this).inflate(R.layout.item_state_infor, null, false);
            TextView tv_state = (TextView) stateInfo.findViewById(R.id.state_name);
            TextView tv_state_full = (TextView) stateInfo.findViewById(R.id.state_full_name);
            StringBuilder stateInforBuilder = new StringBuilder();
            stateInforBuilder.append(cloudShops.get(index).getData());
            int type = cloudShops.get(index).getType();
            if(type == 0){
            	tv_state.setText("pm2.5：");
            	stateInforBuilder.append("ug/m³");
            }else if(type == 1){
            	tv_state.setText("甲醛：");
            	stateInforBuilder.append("mg/m³");
            }
            tv_state_full.setText(stateInforBuilder.toString());
        }
        return stateInfo;
    }

    /**
     * Every marker whose title is not "me" shows the panel. Returning false leaves AMap's default
     * marker handling in place.
     */
    @Override
    public boolean onMarkerClick(Marker arg0) {

        if (!"me".equals(arg0.getTitle())) {
            showInfoPanel();
        }

        return false;
    }


    /**
     * Tapping the info window hides the bottom panel.
     */
    @Override
    public void onInfoWindowClick(Marker arg0) {
        hideInfoPanel();

    }


	/**
	 * Receives locateMessageWhat when startLocating finds no stored location.
	 */
	Handler handler = new NoLocationHandler(this);
	


	/**
	 * Uses MyAPP's stored coordinates when longitude is non-empty: it builds location (latitude
	 * first, as LatLng expects) and searches at once. Only longitude is checked, and
	 * Double.valueOf throws on non-numeric text. Otherwise it messages the handler and restarts
	 * polling: PostTimerTask first runs after 1 s, then every 2 s.
	 */
	private void startLocating(){
		HttpAaynClient.HttpLogError("~~~~~~~~~~~~~~~~~~~~~~~localtimer~~~~~~~~~~~~~~~~~~~~~~~~~~");

		if(MyAPP.getInstance().getLongitude()!=null
				&&!MyAPP.getInstance().getLongitude().isEmpty()){
			this.location = new LatLng(Double.valueOf(MyAPP.getInstance().getLatitude()),Double.valueOf(MyAPP.getInstance().getLongitude()));
		        LatLng latLng1 = new LatLng(this.location.latitude, this.location.longitude);
		        searchCloudShops();
		}else{
			handler.sendEmptyMessage(locateMessageWhat);
			if (timer != null) {
				// The old timer is cancelled so only one polling timer runs. A cancelled
				// java.util.Timer cannot be rescheduled, so a new one is created.
				timer.cancel();
			}
			timer = new Timer();
			timerTask = new PostTimerTask(this);
			timer.schedule(timerTask, 1000, 2000);
		}
	}
	
	
	/**
	 * A constant message code, so it is already usable in startLocating even though it is declared
	 * below.
	 */
	private final int locateMessageWhat = 111;
    Runnable refreshRunnable = new LocationUpdateTask(this);
}
