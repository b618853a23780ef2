/*
 * Application singleton that starts location tracking, analytics, update checking, push and login
 * at launch, then holds state shared by the rest of the app. onCreate publishes the instance,
 * starts the AMap client and configures the Umeng update listeners, then calls initServices. AMap
 * fixes flow through AmapLocationForwarder and LocationHandler back into the city, coordinate and
 * address fields. initServices wires the push handlers, reads URL_DOMAIN from the manifest
 * metadata, registers NetworkChangeReceiver, initialises Fresco, probes Bluetooth LE and triggers
 * auto-login. The static networkAvailable flag, refreshed by that receiver, decides what
 * notifyResult passes on.
 */
package com.melbelor.airdetetor.application;

import android.annotation.TargetApi;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.melbelor.airdetetor.info.BLEdeviceModel;
import com.melbelor.airdetetor.info.UserInfor;
import com.melbelor.airdetetor.net.HttpHandler;
import com.melbelor.airdetetor.net.OnMyResult;
import com.melbelor.airdetetor.utils.LoginManager;
import com.melbelor.airdetetor.utils.UserInforManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.Map;

public class MyAPP extends Application {

    /**
     * Starts false and changes only in updateNetworkState, so until that first runs, notifyResult
     * reports every result as a network failure.
     */
    public static  boolean networkAvailable = false;

    private static MyAPP instance;
    /**
     * Set from the URL_DOMAIN manifest metadata in initServices.
     */
    public static String urlDomain="";
    /**
     * Both push handlers are built by the field initialisers, before onCreate, and are handed to
     * the push agent in initServices.
     */
    UmengNotificationClickHandler notificationClickHandler =new AppNotificationClickHandler(this);
    UmengMessageHandler messageHandler =new AppMessageHandler(this);

    private BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);
    /**
     * 根据当前设备蓝牙的支持状态，进行相关的功能适配.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public boolean checkBluetoothState(){
        BluetoothManager bluetoothManager;
        // Sets bleSupported, and on LE-capable devices also bluetoothEnabled. Returns true only
        // when LE is supported and the adapter is on; devices without LE get a short toast and
        // false.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            bleSupported = true;
            // 需要用到的相关的API
            bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
            bluetoothEnabled = bluetoothAdapter.isEnabled();
            return bluetoothEnabled;
        } else {//不支持BLE设备，则进行相应的处理.
            Toast.makeText(getApplicationContext(), "手机不支持BLE设备", Toast.LENGTH_SHORT).show();
            bleSupported = false;
            return false;
        }
    }
    public static MyAPP getInstance()
    {return instance;}
    public UserInfor userInfo;
    public LocalBroadcastManager localBroadcastManager=null;
    /**
     * Set to true by LoginSuccessCallback; nothing in this class sets it back.
     */
    public boolean loggedIn =false;
    /**
     * While true, the weather screen's share and publish checks refuse silently.
     */
    public boolean busy =false;
    public ArrayList<BLEdeviceModel> bleDevices=new ArrayList<BLEdeviceModel>();
    public boolean bluetoothEnabled =false;
    public boolean bleSupported =false;
    @Override
    public void onCreate(){
        super.onCreate();
        // Assigned first so that getInstance already returns this app for the analytics call below
        // and everything else set up during onCreate.
        instance=this;
        userInfo =UserInfor.getInstance();
        initLocation();
        localBroadcastManager=LocalBroadcastManager.getInstance(this);
        MobclickAgent.setDebugMode(false);
        MobclickAgent.updateOnlineConfig(getInstance());
        MobclickAgent.openActivityDurationTrack(false);
        UmengUpdateAgent.setUpdateUIStyle(0);
        UmengUpdateAgent.setUpdateAutoPopup(true);
        // This listener reruns initServices when the update check returns status 1, 2 or 3. Those
        // paths therefore repeat the push setup, receiver registration, Fresco initialisation,
        // Bluetooth check and auto-login.
        UmengUpdateAgent.setUpdateListener(new UpdateReturnedListener(this));
        UmengUpdateAgent.setDownloadListener(new UpdateDownloadListener(this));
        initServices();

    }
    private boolean updateDone=false;
    public boolean isUpdateDone() {
        return updateDone;
    }
    public void setUpdateDone(boolean updateDone) {
        this.updateDone = updateDone;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    private String userToken;

    public boolean isLocationReady() {
        return locationReady;
    }

    public void setLocationReady(boolean locationReady) {
        this.locationReady = locationReady;
    }

    private boolean locationReady;

    /**
     * Three bitmap slots shared between screens; every get and set is logged under tag eee.
     */
    public Bitmap getBitmap1() {
        Log.i("eee", "getBitmap1");
        return bitmap1;

    }

    public void setBitmap1(Bitmap bitmap1) {
        Log.i("eee","setBitmap1");
        this.bitmap1 = bitmap1;
    }

    public Bitmap getBitmap2() {
        Log.i("eee","getBitmap2");
        return bitmap2;
    }

    public void setBitmap2(Bitmap bitmap2) {
        Log.i("eee","setBitmap2");
        this.bitmap2 = bitmap2;
    }

    public Bitmap getBitmap3() {
        Log.i("eee","getBitmap3");
        return bitmap3;
    }

    public void setBitmap3(Bitmap bitmap3) {
        Log.i("eee","setBitmap3");
        this.bitmap3 = bitmap3;
    }

    private Bitmap bitmap1;
    private Bitmap bitmap2;
    private Bitmap bitmap3;
    /**
     * Called from onCreate and again from UpdateReturnedListener. Each call registers
     * networkReceiver again and starts another auto-login attempt.
     */
    final void initServices(){
        final PushAgent pushAgent = PushAgent.getInstance(this.getApplicationContext());
        pushAgent.setNotificationClickHandler(this.notificationClickHandler);
        pushAgent.setMessageHandler(this.messageHandler);
        // If the package lookup fails, the stack trace is printed and urlDomain keeps its previous
        // value.
        try {
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            urlDomain =appInfo.metaData.getString("URL_DOMAIN");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        IntentFilter filter =new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkReceiver,filter);
        Fresco.initialize(this);
        checkBluetoothState();
        // During onCreate this copies null, because setCity is reached only through the
        // main-thread LocationHandler, which cannot run until onCreate returns. A later rerun of
        // initServices copies whatever city has arrived by then.
        this.userInfo.city=getCity();
        initLogin();
    }
    LoginManager loginManager;
    UserInforManager userInforManager;
    /**
     * Each call replaces loginManager. The user manager and success callback are set only when
     * checkAutoLogin passes, and before userLogin, so the callback is in place when the login
     * result comes back.
     */
    private void initLogin() {
        loginManager =new LoginManager();

        if(loginManager.checkAutoLogin()){
            userInforManager=UserInforManager.getInstance();
            loginManager.setLoginCallback(new LoginSuccessCallback(this));
            loginManager.userLogin(loginManager.getLoginUsername(),loginManager.getLoginPassword());
        }
    }


    /**
     * Ends the app's process.
     */
    public void exit() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onTerminate() {
        // 程序终止的时候执行
        super.onTerminate();
    }
    /**
     * When networkAvailable is false, the caller's outcome is dropped and a failure with a
     * network-unavailable message and null data is reported instead; otherwise the three arguments
     * pass through unchanged.
     */
    public static void notifyResult(boolean isSucceed,String message,  Map<String, Object> returnData,
                                    OnMyResult result) {
       if(!networkAvailable){
           result.onResult(false, "当前网络不可用，请检查网络设置！", null);
       }else{
           result.onResult(isSucceed, message,returnData);
       }
    }


    /**
     * Mirrors HttpHandler.isNetworkConnected into the static flag that notifyResult checks.
     */
    public void updateNetworkState(){
        if (!HttpHandler.isNetworkConnected(this.getApplicationContext()))
        {
            networkAvailable = false;
        }
       else{
            networkAvailable =true;
        }
    }
    //高德开始
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Builds a continuous, high-accuracy AMap client with LocationForwarder as its listener, then
     * starts it. configureLocationOption runs before setLocationOption so that the address,
     * network-first and 5000 ms interval settings are in place when the option is applied.
     */
    private void initLocation(){
        this.locationClient = new AMapLocationClient(this.getApplicationContext());
        this.locationOption = new AMapLocationClientOption();
        this.locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        this.locationClient.setLocationListener(new AmapLocationForwarder(this));
        this.locationOption.setOnceLocation(false);
        configureLocationOption();
        this.locationClient.setLocationOption(this.locationOption);
        this.locationClient.startLocation();
        // Sends a what 0 message; LocationHandler has no case for it, so state is unchanged.
        locationHandler.sendEmptyMessage(0);
    }

    private  void  configureLocationOption(){
        this.locationOption.setNeedAddress(true);
        this.locationOption.setGpsFirst(false);
        this.locationOption.setInterval(5000L);
    }
    /**
     * Created during construction on the main thread, so its messages are handled on the main
     * looper. It is assigned before onCreate calls initLocation, which sends to it.
     */
    Handler locationHandler=new LocationHandler(this);
    private String city;
    private String latitude;

    public String getCity() {
        return city;

    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLatitude() {
        // Until a fix is stored, the string getters return fixed fallback coordinates, while the
        // double getters return 0.0.
        return latitude==null?"39.91667":latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude==null?"116.41667":longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    private String longitude;

   /**
    * Holds at most one listener; setLocationCallback replaces it, and LocationHandler skips the
    * call while it is null.
    */
   LocationCallback locationCallback;

    public double getLatitudeValue() {
        return latitudeValue;
    }

    public void setLatitudeValue(double latitudeValue) {
        this.latitudeValue = latitudeValue;
    }

    public double getLongitudeValue() {
        return longitudeValue;
    }

    public void setLongitudeValue(double longitudeValue) {
        this.longitudeValue = longitudeValue;
    }

    private double latitudeValue;
    private double longitudeValue;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    private String address;

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    private String detailAddress;

    public void setProvince(String province) {
        this.province = province;
    }

    private String province;
    //高德结束
    public String displayName;
    public String userKey;
    public String userId;
    public void setLocationCallback(LocationCallback callback){
     this.locationCallback=callback;}

    public void setAppCallback(AppCallback appCallback) {
        this.appCallback = appCallback;
    }

    private AppCallback appCallback;

}
