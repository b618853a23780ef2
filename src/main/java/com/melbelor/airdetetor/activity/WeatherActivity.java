/*
 * Shows outdoor weather passed in through the launching Intent next to an AQI reading that a
 * Bluetooth device pushes through DeviceCallback, and lets the user share a screenshot or publish
 * the reading. onCreate reads the extras and binds the views. It then picks the connected or
 * disconnected layout from the "isconnect" extra, gets the DeviceManager, builds the share popup
 * and asks the server whether the device exists. onDataReceived stores the device code and name,
 * and canShare requires them before sharing or publishing. Publishing goes through the place
 * chooser (AddressSelectActivity): its result supplies shopId, then publish() posts the reading
 * and publishCallback reports the outcome.
 */
package com.melbelor.airdetetor.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.apache.http.Header;

import java.util.List;
import java.util.Map;

import com.cylevik.blemanagers.BleConnectManager;
import com.cylevik.core.device.DeviceCallback;
import com.cylevik.core.device.DeviceManager;
import com.cylevik.model.DetectorModel;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.SelectViewInfo;
import com.melbelor.airdetetor.net.HttpHandler;
import com.melbelor.airdetetor.net.OnMyResult;
import com.melbelor.airdetetor.net.U;
import com.melbelor.airdetetor.net.UserRequest;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.utils.BitmapUtil;
import com.melbelor.airdetetor.utils.DateTool;
import com.melbelor.airdetetor.utils.DisplayUtil;
import com.melbelor.airdetetor.utils.WeiChat;
import com.melbelor.airdetetor.utils.Weibo;
import com.melbelor.airdetetor.view.SelectPicPopupWindow;
import com.melbelor.airdetetor.view.WeatherView;

public class WeatherActivity extends Activity implements DeviceCallback{
   /**
    * Created once in initSharePopup and reused by the share button and after returning from
    * the place chooser.
    */
   SelectPicPopupWindow selectPicPopup;//分享
   WeiChat weiChat;
   Weibo weibo;
	private LayoutInflater inflater;
	View firstConditionView;
	View secondConditionView;
	View thirdConditionView;
	View fourthConditionView;
	private View captureView;
	private RelativeLayout conditionContainer;
	private RelativeLayout connectedLayout;
	private RelativeLayout disconnectedLayout;
	private TextView temperatureText;
	private TextView pm25Text;
	private TextView aqiText;
	private TextView aqiLevelText;
	   TextView publishButton;
	   private TextView shareButton;
	private DeviceManager bleManager;
	private final boolean enabledFlag = true;
	private final boolean disabledFlag = false;
	/**
	 * Starts true, so canShare's connection check passes until onDisconnected clears it.
	 */
	private boolean connected = true;
    private String temperature;
    private String condition;
    private String outdoorPm25;
    /**
     * Sent with every forecast request made in onResume.
     */
    private String regionId;
    /**
     * Filled from the first value of onDataReceived; canShare refuses while it is null or empty,
     * and publish sends it.
     */
    private String deviceCode;
    private String deviceName;
    /**
     * Built from an int extra in onActivityResult, so it reads "0" when the extra is absent.
     */
    private String shopId;
    OnMyResult resultCallback = new OnMyResult() {
		@Override
		public void onResult(boolean success, String message, Map<String, Object> data) {
		}
	};
    int counter = 0;

    // 本类独有的控件
    WeatherView firstForecastView;
    WeatherView secondForecastView;
    WeatherView thirdForecastView;
    WeatherView fourthForecastView;
    WeatherView fifthForecastView;
    WeatherView sixthForecastView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);
        inflater = getLayoutInflater();
        // A missing extra leaves its field null, and string concatenation then shows the text
        // "null", for example "null°" for the temperature.
        temperature = this.getIntent().getStringExtra("temp");
        condition = getIntent().getStringExtra("condition");
        outdoorPm25 = getIntent().getStringExtra("outdoor_pm2_5");
        regionId = getIntent().getStringExtra("region_id");
        // findViews must run first, because setupViews and setConnectedLayout use the fields it
        // fills.
        findViews();
        setupViews();
        if(getIntent().getBooleanExtra("isconnect", false)){
		   setConnectedLayout(enabledFlag);
		}else {
			setConnectedLayout(disabledFlag);
		}
        initBleManager();
        initSharePopup();
        // Only a 404 reply acts, showing a dialog that the device number is not registered.
        checkDevice();
    }

    private void initSharePopup(){
    	
        selectPicPopup =new SelectPicPopupWindow(this, new OnClickListener() {
               public void onClick(View v) {
               	// The popup closes first, then buildShareImage refreshes shareBitmap from the
               	// current screen before it is handed to WeChat or Weibo.
               	selectPicPopup.dismiss();
                   switch (v.getId()) {
                       case R.id.weichat:
                       	buildShareImage();
                       	weiChat = new WeiChat(WeatherActivity.this);
                       	// 0 shares to a WeChat friend.
                       	weiChat.wechatShareByPicture(0, shareBitmap);
                           break;
                       case R.id.weibo:
                       	buildShareImage();
                       	// The Weibo helper is created lazily and kept, while WeiChat is fetched
                       	// again on each share.
                       	if(weibo == null){
                       		weibo = Weibo.getInstance();
                       		weibo.weiboInitialize(WeatherActivity.this);
                       	}
                       	weibo.sendMessage(false, true, false, shareBitmap, null, null);
                       	break;
                       default:
                           break;
                   }
               }
           });
    }

    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    	finish();
    }
    
    @Override
    protected void onDestroy() {
    	// Only the reference is dropped; the manager is not closed here.
    	if(bleManager != null){
    		bleManager = null;
    	}
    	super.onDestroy();
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// Runs on every resume. Only a success gives feedback, and that toast is posted to the UI
    	// thread instead of being shown directly in the callback.
    	UserRequest.getWeather(regionId, new OnMyResult() {
			@Override
			public void onResult(boolean success, String message, Map<String, Object> data) {
				if(success){
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(WeatherActivity.this,"获取预报数据成功", Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		});
    }
	public int getDrawableId(String name){
		Context ctx=getBaseContext();
		// getIdentifier returns 0 when the package has no drawable with that name.
		int id=getResources().getIdentifier(name, "drawable", ctx.getPackageName());
		return id;
	}
    private void setupViews() {
    	shareButton.setOnClickListener(clickListener);
    	publishButton.setOnClickListener(clickListener);
        temperatureText.setText(temperature + "°");
        showCondition(condition); //添加气象子图布局
        pm25Text.setText(getResources().getString(R.string.outdoor) +"PM2.5 | "+outdoorPm25);
    }
    
    /**
     * Clears the container, then inflates one of four layouts chosen by which weather_condition
     * entry contains the condition text. For example, a match at entry 2 shows
     * third_condition_item, and an index above 3 leaves the container empty.
     */
    public void  showCondition(String condition){
    	int index=0;
    	String[] conditions =
		getResources().getStringArray(R.array.weather_condition);
    	index=indexOfContaining(conditions, condition);
    	conditionContainer.removeAllViews();
    	if(index==0){
    		firstConditionView = inflater.inflate(R.layout.first_condition_item, null);
    		conditionContainer.addView(firstConditionView);
    	}if(index==1){
    		secondConditionView = inflater.inflate(R.layout.second_condition_item, null);
    		conditionContainer.addView(secondConditionView);
    	}if(index==2){
    		
    		thirdConditionView = inflater.inflate(R.layout.third_condition_item, null);
    		conditionContainer.addView(thirdConditionView);
    	}if(index==3){
    		fourthConditionView = inflater.inflate(R.layout.fourth_condition_item, null);
    		conditionContainer.addView(fourthConditionView);
    	}
    	
    }
    
    /**
     * Returns the first index whose entry contains cs. It also returns 0 when nothing matches, so
     * an unknown condition gets the same layout as entry 0. A null cs makes contains throw.
     */
    public int indexOfContaining(String[] arrays, String cs){  
        int index = 0;  
        for(int i=0; i<arrays.length; i++){  
            if(arrays[i].contains(cs)){  
            		index=i;
            		return index;
                }
       }
		return index;  
    }  
    
    private void findViews() {
        conditionContainer = (RelativeLayout) findViewById(R.id.conditionContainer);
    	temperatureText = (TextView) findViewById(R.id.temperatureText);
        pm25Text = (TextView) findViewById(R.id.pm25Text);
    	connectedLayout = (RelativeLayout) findViewById(R.id.connected_layout);
    	disconnectedLayout = (RelativeLayout)findViewById(R.id.disconnected_layout);
        aqiText = (TextView) findViewById(R.id.aqiText);
        
        // The asset font is applied only to the AQI and temperature text.
        Typeface mtypeface = Typeface.createFromAsset(MyAPP.getInstance().getAssets(), "fonts/AGENCYB.ttf");
        aqiText.setTypeface(mtypeface);
        temperatureText.setTypeface(mtypeface);
        
        aqiLevelText = (TextView) findViewById(R.id.aqiLevelText);
        publishButton = (TextView) findViewById(R.id.publish_button);
        firstForecastView = (WeatherView) findViewById(R.id.first_forecast_layout);
        secondForecastView = (WeatherView) findViewById(R.id.second_forecast_layout);
        thirdForecastView = (WeatherView)findViewById(R.id.thrid_forecast_layout);
        fourthForecastView = (WeatherView)findViewById(R.id.fourth_forecast_layout);
        fifthForecastView = (WeatherView)findViewById(R.id.fifth_forecast_layout);
        sixthForecastView = (WeatherView)findViewById(R.id.sixth_forecast_layout);
        shareButton = (TextView) findViewById(R.id.share_button);
        // The drawing of this scroll view becomes the screenshot in the shared image.
        captureView = (View) findViewById(R.id.scrollView);
    }
    /**
     * Written by buildShareImage and read by the share handlers right after it.
     */
    Bitmap shareBitmap;
    String qrContent;

    /**
     * 创建分享的Bitmap.
     */
    final void buildShareImage() {
       // The share button is hidden before the capture so it does not appear in the screenshot.
       shareButton.setVisibility(View.GONE);
        shareBitmap = BitmapUtil.loadBitmapFromView(captureView);
        shareButton.setVisibility(View.VISIBLE);
        Bitmap logo = BitmapUtil.loadBitmap(this,R.drawable.share_logo); //logo图片
        try {
			// The logo's height sets the QR code size so the two can be joined side by side. If
			// the encoding throws WriterException, only the trace is printed and shareBitmap stays
			// the plain screenshot.
			Bitmap code2Bitmap = BitmapUtil.createCode(qrContent, logo.getHeight(),
					BitmapUtil.loadBitmap(this, R.drawable.share_qr_logo), BarcodeFormat.QR_CODE);
			//二维码 
			Bitmap logo_code_bitmap = BitmapUtil.add2BitmapH(code2Bitmap, logo, DisplayUtil.getDisplayWidthPixels(this));
			//logo图片与二维码合成为一个图片
			shareBitmap = BitmapUtil.add2BitmapVoverwiteBottom(shareBitmap, logo_code_bitmap, shareButton.getHeight()/2);
			//截图与其他的合成
		} catch (WriterException e) {
			e.printStackTrace();
		}
    }

    private OnClickListener clickListener = new OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.share_button:{
					if(canShare()){
						// This only opens the popup; the image is built once a target is chosen.
						selectPicPopup.showAtLocation(shareButton, Gravity.BOTTOM, 0, 0);
					}
				}
				break;
                case R.id.publish_button: {
					// A guest is refused, and so is a user whose isAuthStatus is true. Everyone else
					// must still pass canShare, have a non-empty user id and have network before the
					// place chooser opens.
					if(!MyAPP.getInstance().loggedIn){
					  Toast.makeText(WeatherActivity.this, getString(R.string.nologinuser_publish), Toast.LENGTH_SHORT).show();
					  return;
					}
					if(MyAPP.getInstance().userInfo.isAuthStatus()){
						Toast.makeText(WeatherActivity.this, "非常抱歉，您的发布权限已被取消", Toast.LENGTH_SHORT).show();
						return;
					}
					if(canShare()){
						// An empty user id shows a login-required dialog and leaves the switch
						// without opening the place chooser.
						if("".equals(MyAPP.getInstance().userId)){
							new AlertDialog.Builder(WeatherActivity.this).setTitle("")
							.setMessage(getString(R.string.nologin_publish)).setPositiveButton(getString(R.string.save),
									new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									dialog.cancel();
								}
							}).show();
							break;
						}
						
						if(!HttpHandler.isNetworkConnected(WeatherActivity.this)){
							Toast.makeText(WeatherActivity.this, getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();
							break;
						}
						Intent intent=new Intent(WeatherActivity.this,AddressSelectActivity.class);
						// The reply is handled in onActivityResult, which tests resultCode 100,
						// not this request code.
						startActivityForResult(intent, 100);
					}
					
				}
				break;
            }
        }
    };

    String baseUrl="http://publish.example/";
	/**
	 * Checks in this order: Bluetooth on, device code present, location known, app not busy,
	 * device connected. Each failing check shows a toast and returns false, except the busy case,
	 * which returns false silently.
	 */
	final boolean canShare() {
			if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
				Toast.makeText(this, "请打开蓝牙连接设备", Toast.LENGTH_SHORT).show();
				return false;
			}
			if (deviceCode == null || deviceCode.equals("")) {
				Toast.makeText(this, "请连接设备获取数值后发布", Toast.LENGTH_SHORT).show();
				return false;
			}
			if (MyAPP.getInstance().getLatitude() == null || MyAPP.getInstance().getLongitude() == null) {
				Toast.makeText(this, "请允许获取位置信息", Toast.LENGTH_SHORT).show();
				return false;
			} else {
				if (!MyAPP.getInstance().busy) {
					if (!isConnected()) {
						Toast.makeText(this, getString(R.string.sorrynodevice_share), Toast.LENGTH_SHORT).show();
						return false;
					}
					return true;
				}
			}

		return false;
	}
	/**
	 * Asks the server whether the connected detector exists.
	 */
	private void checkDevice(){
		DetectorModel device = BleConnectManager.getInstance(this).getCurModel();
		if (device == null) {
			return;
		}
		HttpAaynClient.checkDevice(device, new BaseJsonHttpResponseHandler<Object>() {
			@Override
			public void onSuccess(int code, Header[] headers, String body, Object response) {
			}

			@Override
			public void onFailure(int code, Header[] headers, Throwable error, String body, Object response) {
					if(code==404){//此签名请求不存在，即设备号不存在
						new AlertDialog.Builder(WeatherActivity.this).setTitle("")
						.setMessage(getString(R.string.nologin_publishcode)).setPositiveButton(getString(R.string.save),
								new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								dialog.cancel();
							}
						}).show();
					}
			}

			@Override
			protected Object parseResponse(String body, boolean failure) {
				return null;
			}
		});
	}
	/**
	 * Posts the device code, the current date string, the user, baseUrl and a shop URL built from
	 * shopId; media is always null here. The reply goes to publishCallback.
	 */
	private void publish() {
		List<SelectViewInfo> media = null;
			UserRequest.publishes(
					null, 
					deviceCode,
					DateTool.getComplectDate(),
					null, 
					MyAPP.getInstance().userInfo.user, 
					baseUrl, 
					U.getUrl("rest/api/shops/")+shopId+"/", 
					media,
					 publishCallback);
		
	}
    private OnMyResult publishCallback=new OnMyResult() {
		@Override
		public void onResult(boolean success, String message, Map<String, Object> data) {
				// A 403 toast is shown directly in the callback, a success toast is posted to the
				// UI thread, and every other failure is ignored.
				if(!success && data != null && Integer.valueOf(403).equals(data.get("code"))){//code==403  权限不够
					Toast.makeText(WeatherActivity.this, getString(R.string.sorryauthnotyet), Toast.LENGTH_SHORT).show();
				}else if(success){ //200 发布成功 
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								Toast.makeText(WeatherActivity.this, getString(R.string.publishoksaveyourshare), Toast.LENGTH_SHORT).show();
							}
						});
				}
		}

	};
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The BLE manager is closed on every return from any started activity, before the result
		// code is looked at.
		bleManager.close();
		if(resultCode==100){
			// A result code of 100 reopens the share popup, records the chosen shop id and
			// publishes.
			selectPicPopup.showAtLocation(shareButton,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			shopId=""+data.getIntExtra("id", 0);
			String shopType=data.getStringExtra("type");
			String shopName=data.getStringExtra("name");
			String shopAddress=data.getStringExtra("address");
			String isLocalAddress=data.getStringExtra("isLocalAddress");
			publish();
		}
		// The button label is reset whatever the result was.
		publishButton.setText(""+getString(R.string.publishes));
	}
	public void showAqi(int aqi) {
        aqiText.setText("" + aqi);
        aqiLevelText.setText(getAqiLevel(aqi));
    }
	@Override
	public void finish() {
		super.finish();
		// The exit animation applies to every finish, including the back press.
		overridePendingTransition(R.anim.out_to_top, R.anim.slide_out_to_bottom);
	}
	

    /**
     * The bands are 0–35, 36–75, 76–115, 116–150, 151–250, 251–350 and above 350, each with its
     * own string. For example, 120 gives youhai, and a negative value falls to the last branch.
     */
    private String getAqiLevel(int aqi) {
    	StringBuilder sb=new StringBuilder();
    	if(aqi>=0 && aqi<36){
    		sb.append(getResources().getString(R.string.veryanquan2));
    	}else if(aqi>35 && aqi<76){
    		sb.append(getResources().getString(R.string.canhuxi));
    	}else if(aqi>75 && aqi<116){
    		sb.append(getResources().getString(R.string.jinjiling));
    	}else if(aqi>115 && aqi<151){
    		sb.append(getResources().getString(R.string.youhai));
    	}else if(aqi>150 && aqi<251){
    		sb.append(getResources().getString(R.string.riskbad));
    	}else if(aqi>250 && aqi<351){
    		sb.append(getResources().getString(R.string.riskmuchbad));
    	}else if(aqi>350){
    		sb.append(getResources().getString(R.string.riskveryshen));
    	}else {
    		sb.append(getResources().getString(R.string.fazhan));
    	}
		return sb.toString();
    }


    private void initBleManager() {
        bleManager = DeviceManager.getInstance(this);
    }

    /**
     * Exactly one of the two layouts is visible after each call.
     */
    private void setConnectedLayout(boolean enabled){
    	if (enabled) {
   		  connectedLayout.setVisibility(View.VISIBLE);
   		  disconnectedLayout.setVisibility(View.GONE);
		}else {
			 connectedLayout.setVisibility(View.GONE);
   		    disconnectedLayout.setVisibility(View.VISIBLE);
		}
   }
    public boolean isConnected() {
		return connected;
	}
	@Override
	public void onDataReceived(String... aqi) {
        setConnectedLayout(true);
        // The first value is parsed as the AQI and also kept as deviceCode, and the second value
        // is deviceName. A non-numeric first value throws before either field is set. Fewer than
        // two values throws after deviceCode is set.
        int aqiint = Integer.valueOf(aqi[0]);
        deviceCode = aqi[0];
        deviceName=aqi[1];
        showAqi(aqiint);
	}
	@Override
	public void onConnected() {
		// Only the flag changes; the connected layout appears on the next onDataReceived.
		setConnected(true);
	}
	@Override
	public void onDisconnected() {
		setConnected(false);
        setConnectedLayout(false);
	}

	public void setConnected(boolean connected) {
		this.connected = connected;
	}
}
