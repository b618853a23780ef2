/*
 * Lets a user publish an air-quality reading, received through the launching intent's extras,
 * together with a photo, a place and optional questionnaire answers, and then share it to WeChat
 * or Weibo. onCreate reads the extras, initViews finds the widgets, and initData attaches one
 * shared click listener and fills the tag view that share later renders into an image. Choosing a
 * place comes back through onActivityResult with request code 100, which sets the shop fields, the
 * hint text and the questionnaire views that submit and validateInput check afterwards. submit
 * either publishes straight to a known shop id or first asks the server for an id. Results and
 * share outcomes arrive through callback objects built with this activity and through a local
 * broadcast receiver.
 */
package com.melbelor.airdetetor.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.PublishQuestion;
import com.melbelor.airdetetor.info.SelectViewInfo;
import com.melbelor.airdetetor.net.OnMyResult;
import com.melbelor.airdetetor.net.U;
import com.melbelor.airdetetor.net.UserRequest;
import com.melbelor.airdetetor.utils.BitmapUtil;
import com.melbelor.airdetetor.utils.ClipPicture2;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.utils.SampleGattAttributes;
import com.melbelor.airdetetor.utils.SharedPreferencesTool;
import com.melbelor.airdetetor.utils.ToastUtil;
import com.melbelor.airdetetor.utils.Weibo;
import com.melbelor.airdetetor.view.PublishSelectTypePopupWindow;
import com.melbelor.airdetetor.view.PublishTagsView;
import com.melbelor.airdetetor.view.SelectView;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class PublishDateActivity extends Activity {
	/**
	 * 图片文件
	 */
	File photoFile;

	/**
	 * 照片路径
	 */
	String photoPath;

	/**
	 * 是否带有照片
	 */
	private boolean withImage;
	
	/**
	 * 照片裁剪器
	 */
	ClipPicture2 pictureClipper;
	
	/**
	 * 分享微信实例
	 */
	private IWXAPI wxApi;
	
	/**
	 * Shown while a publish or shop-id request is running; it is built in initData, so nothing may
	 * show it before initData has run.
	 */
	Dialog loadingDialog;
	
	/**
	 * Frame animation taken from the dialog's image; it is started and stopped together with
	 * loadingDialog.
	 */
	AnimationDrawable loadingAnimation;
	/**
	 * pm25值
	 */
	String pm25Value;

	/**
	 * 店铺名
	 */
	String shopName;

	/**
	 * 底部地址
	 */
	private String road;

	/**
	 * 纬度
	 */
	double latitude;
	/**
	 * 经度
	 */
	double longitude;

	/**
	 * 城市
	 */
	private String city;

	/** 店铺列表url */
	public static String shopsUrl = U.getUrl("rest/api/shops/");

	/** 选项ui容器 */
	LinearLayout selectContainer;
	/** 选择类型 */
	String selectedType;
	/** ui 参数 */
	private int listHeight;

	/**
	 * 是否已有店铺
	 */
	private boolean hasShop;
	
	String placeholderText;
	
	/**
	 * 序列号
	 */
	String sequence;
	
	/**
	 * 设备连接的url
	 */
	private String deviceUrl;
	
	/**
	 * 是否有红包
	 */
	boolean hasRedPacket;
	
	/**
	 * Sum of deviceValue, extraValue and rainValue, computed once in onCreate and passed to the
	 * tag view as text.
	 */
	float totalValue;
	
	/**
	 * 设备数值
	 */
	float deviceValue;
	
	/**
	 * 额外数值
	 */
	float extraValue;
	
	/**
	 * 下雨数值
	 */
	float rainValue;
	
	/**
	 * 店铺id
	 */
	private int shopId;
	
	/**
	 * 是否选中分享图标
	 */
	boolean isShareSelected = true;

	// ui components
	TextView changeShopButton;
	private TextView locationText;
	private TextView wordCountText;
	private TextView shopNameText;
	private TextView publishButton;
	TextView redPacketTip;
	ImageView friendRedPacketIcon;
	ImageView photoImage;
	ImageView deletePhotoButton;
	EditText contentEdit;
	private ScrollView scrollView;
	private ImageView loadingImage;
	private View leftPanel;
	View rightPanel;

	/**
	 * 是否是家或公司类型
	 */
	boolean isHomeType;
	/**
	 * 是否显示了问卷选项
	 */
	private boolean hasQuestions;
	/** question items */
	private Map<String, PublishQuestion> questionMap;
	
	//分享参数
	String defaultContent = "测量了一下这里的空气质量，大家快来看看吧！";
	private ImageView qrCodeIcon;
	private ImageView friendShareIcon;
	private ImageView weiboShareIcon;
	private ImageView weichatShareIcon;
	
	String firstRedPacketMsg = "您获得一个首次发布红包";
	/**
	 * Checked in onResume; when true, the screen closes and the app exits one second later.
	 */
	boolean isPublished = false;
	String diligentRedPacketMsg = "您获得一个勤奋红包";
	String rainRedPacketMsg = "您获得一个红包雨红包";
	String rainAndFirstMsg = "您获得一个红包雨红包和一个首次发布红包";
	String rainAndDiligentMsg = "您获得一个红包雨红包和一个勤奋红包";
	String emptyMsg = "";
	
	/**
	 * Id of the share icon currently chosen. It starts on the friend icon to match shareChannel
	 * "firend", and it is 0 when sharing is turned off.
	 */
	private int selectedShareId = R.id.gridview_item_label;
	/**
	 * 分享类型
	 */
	String shareChannel = "firend";
	/**
	 * Registered in onCreate for the picture-processed action and the two WeChat share actions,
	 * and unregistered in onDestroy.
	 */
	private BroadcastReceiver shareReceiver = new PublishBroadcastReceiver(this);
	/**
	 * tagsview view
	 */
	PublishTagsView tagsView;
	/**
	 * Attached to contentEdit in initData.
	 */
	TextWatcher contentWatcher = new ContentLengthWatcher(this);
	/**
	 * Added to the scroll view's tree observer in initViews.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new EmptyLayoutListener(this);
	/**
	 * One instance serves every clickable view wired in initData: shop, publish, share icons, QR
	 * code and delete photo.
	 */
	View.OnClickListener clickListener = new PublishClickListener(this);
	AdapterView.OnItemClickListener itemClickListener = new PublishTypeItemClickListener(this);
	/**
	 * Passed to UserRequest.getId whenever submit has no shop id to publish to yet.
	 */
	OnMyResult idResultListener = new PublishIdResultCallback(this);
	/**
	 * 发布结果回调
	 */
	OnMyResult publishResultListener = new PublishResultCallback(this);
	
	/**
	 * Passed to every UserRequest.shareStatistics call made by share.
	 */
	OnMyResult shareStatResultListener = new EmptyResultCallback(this);
	/**
	 * 选择类型弹出窗
	 */
    PublishSelectTypePopupWindow typePopup;
    
    /**
     * Reads every measurement value from the intent before building the views, because initData
     * uses photoPath, road, pm25Value and totalValue.
     */
    @Override protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish);
        PushAgent mPushAgent = PushAgent.getInstance(MyAPP.getInstance().getApplicationContext());
        // sdk开启应用统计
        mPushAgent.onAppStart();
        
        // Must be loaded before getQuestionItems or getQuestionKey run, because both iterate this
        // map.
        questionMap = SharedPreferencesTool.getInstance().loadPublishQuestions(this);
		Bundle info = getIntent().getExtras();
		withImage = info.getBoolean("withimage");
		photoPath = info.getString("imgpath");
		latitude = info.getDouble("latitude");
		longitude = info.getDouble("longitude");
		city = info.getString("city");
		pm25Value = info.getString("pm2.5");
		road = info.getString("road");
		sequence = info.getString("sequence");
		hasRedPacket = info.getBoolean("is_have_red");
		deviceUrl = info.getString("device_url");
		deviceValue = info.getFloat("device");
		extraValue = info.getFloat("extra");
		rainValue = info.getFloat("rain");
		Log.i("xie", "-isHavePic---->:" + withImage);
		Log.i("xie", "-photoUrl---->:" + photoPath);
		Log.i("xie", "-latitude---->:" + latitude);
		Log.i("xie", "-longitude---->:" + longitude);
		Log.i("xie", "-city---->:" + city);
		Log.i("xie", "-pm2_5---->:" + pm25Value);
		Log.i("xie", "-location---->:" + road);
		Log.i("xie", "-sequence---->:" + sequence);
		Log.i("xie", "-is_have_red---->:" + hasRedPacket);
		Log.i("xie", "-device_url---->:" + deviceUrl);
		Log.i("xie", "-device---->:" + deviceValue);
		Log.i("xie", "-extra---->:" + extraValue);
		Log.i("xie", "-rain---->:" + rainValue);
		
		// Example: device 20.0, extra 5.0 and rain 2.5 give a total of 27.5.
		totalValue = deviceValue + extraValue + rainValue;
		
		isPublished = false;
		// 初始化界面和数据
		initViews();
		initData();
		
		//图片处理完成广播动作
		IntentFilter localActions = new IntentFilter();
		localActions.addAction(SampleGattAttributes.ACTION_BROADCAST_PICTURE_PROCESS_FINISHED);
		localActions.addAction("share_weixin");
		localActions.addAction("share_weixin_fail");
		// Uses the app-wide local broadcast manager; the matching unregister is in onDestroy.
		MyAPP.getInstance().localBroadcastManager.registerReceiver(shareReceiver, localActions);
		
		
	}

	private void initViews() {
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		changeShopButton = (TextView) findViewById(R.id.tv_select_shop);
		selectContainer = (LinearLayout) findViewById(R.id.select_view);
		contentEdit = (EditText) findViewById(R.id.edit_content);
		photoImage = (ImageView) findViewById(R.id.img_photo);
		deletePhotoButton = (ImageView) findViewById(R.id.delete);
		shopNameText = (TextView) findViewById(R.id.tv_shop_name);
		locationText = (TextView) findViewById(R.id.tv_location);
		publishButton = (TextView) findViewById(R.id.tv_ok);
		qrCodeIcon = (ImageView) findViewById(R.id.gridview_qrcode);
		tagsView = (PublishTagsView) findViewById(R.id.my_image_tag_view);
		friendShareIcon = (ImageView) findViewById(R.id.gridview_item_label);
		weiboShareIcon = (ImageView) findViewById(R.id.gridview_item_weibo);
		weichatShareIcon = (ImageView) findViewById(R.id.gridview_item_weichat);
		friendRedPacketIcon = (ImageView) findViewById(R.id.icon_red_packet_firend);
		redPacketTip = (TextView) findViewById(R.id.tv_red_packet);
		wordCountText = (TextView) findViewById(R.id.tv_word_count);
		scrollView = (ScrollView) findViewById(R.id.scrollview);
		// The scroll view's layout listener is the only listener attached here; the click
		// listeners are attached in initData.
		scrollView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
		leftPanel = findViewById(R.id.create_shop_container);
		rightPanel = findViewById(R.id.img_deal2);

	}

	private void initData() {
		changeShopButton.setOnClickListener(clickListener);
		shopNameText.setOnClickListener(clickListener);
		publishButton.setOnClickListener(clickListener);
		friendShareIcon.setOnClickListener(clickListener);
		weiboShareIcon.setOnClickListener(clickListener);
		weichatShareIcon.setOnClickListener(clickListener);
		qrCodeIcon.setOnClickListener(clickListener);
		deletePhotoButton.setOnClickListener(clickListener);
		locationText.setText(road);
		// The photo is decoded once and given to both the preview and the tag view, so the shared
		// image shows the same picture.
		if(photoPath != null && !"".equals(photoPath)){
			Bitmap bitmap = BitmapUtil.loadBitmap(photoPath);
			photoImage.setImageBitmap(bitmap);
			tagsView.setImage(bitmap);
		}
		
		loadingDialog = new Dialog(this, R.style.loading_dialog);
		loadingDialog.setContentView(R.layout.loading_process_dialog_publish);
		loadingImage = (ImageView) loadingDialog.findViewById(R.id.loading_image);
		// The cast relies on the loading image in the dialog layout holding an AnimationDrawable.
		loadingAnimation = (AnimationDrawable)loadingImage.getDrawable();
		contentEdit.addTextChangedListener(contentWatcher);
		// Sets the counter text before any typing; with an empty field it says that 5 characters
		// are still needed.
		updateWordCount();
		// With a photo from the intent, photoFile is set from its path and the delete button is
		// hidden. Otherwise delete is shown and photoFile stays null, which stops submit at the
		// photo check.
		if (withImage) {
			if(photoPath != null && !"".equals(photoPath)){
				photoFile = new File(photoPath);
			}
			
			setDeleteVisible(false);
		} else {
			setDeleteVisible(true);
		}
		
		// Every onActivityResult call is forwarded to this clipper.
		pictureClipper = new PublishPictureClipper(this, this, null, 1);
		
		if(hasRedPacket) {
			friendRedPacketIcon.setVisibility(View.VISIBLE);
			redPacketTip.setVisibility(View.VISIBLE);
		} else {
			friendRedPacketIcon.setVisibility(View.GONE);
			redPacketTip.setVisibility(View.GONE);
		}
		
		// getAirLevel parses pm25Value as an integer.
		String levelText = getAirLevel(pm25Value);
    	long time= System.currentTimeMillis();
    	SimpleDateFormat simpleDate =  new SimpleDateFormat("yyyy-MM-dd HH:mm");
    	String date = simpleDate.format(new Date(time));
    	// The tag view receives the reading, its level label, the total value as text and the
    	// current time to the minute.
    	tagsView.setTagInfoModels(pm25Value, levelText, String.valueOf(totalValue), date, "2", "示例品牌");
	}

	/**
	 * GONE rather than INVISIBLE, so the hidden button takes no layout space.
	 */
	public void setDeleteVisible(boolean isVisible){
		if(isVisible){
			deletePhotoButton.setVisibility(View.VISIBLE);
		}else{
			deletePhotoButton.setVisibility(View.GONE);
		}
	}
	/**
	 * 计算输入的字符个数
	 */
	long countChars(CharSequence content) {
		// Characters from 1 to 126 count as half, and every other character, such as Chinese text,
		// counts as one; the sum is rounded. Example: "ab中" gives 0.5+0.5+1 = 2, and "abc" gives
		// 1.5, which rounds to 2.
		double count = 0.0;
		for (int i = 0; i < content.length(); ++i) {
			char ch = content.charAt(i);
			if (ch > 0 && ch < 0x7f) {
				count += 0.5;
			} else {
				count += 1.0;
			}
		}
		return Math.round(count);
	}
    
    /** 更新字数显示 */
	final void updateWordCount() {
		// Counts from 0 to 5 show how many characters are still needed (3 typed shows 2). Counts
		// from 6 to 200 show what is left of 200 (50 typed shows 150). Above 200 the text stays as
		// it was.
		if (5 - getWordCount() <= 5 && 5- getWordCount() >= 0) {
			wordCountText.setText("加油，还差"
					+ String.valueOf(5 - getWordCount()) + "个字哦！");
		} else {
			if (200 - getWordCount() >= 0) {
				wordCountText.setText("你真棒，还能继续写"
						+ String.valueOf(200 - getWordCount()) + "个字~");
			}
		}
	}

	/**
	 * Uses countChars, so two ASCII letters count as one word.
	 */
	private long getWordCount() {
		return countChars(contentEdit.getText().toString());
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 131 is the login dialog started by submit; after a successful login, submit runs
		// again 300 ms later.
		if (resultCode == RESULT_OK) {
			if (requestCode == 131) {
				// 登录成功后延迟提交
				Handler handler = new Handler();
				Runnable task = new Runnable() {

					@Override
					public void run() {
						submit();
					}
				};
				handler.postDelayed(task, 300);
			}
		}
		// The clipper sees every result, including those for requests 131 and 100.
		if(pictureClipper != null){
			pictureClipper.dealPictureResult(requestCode,
					resultCode, data);
		}
		// Request 100 returns the chosen place. An "isLocalAddress" value of "0" means an existing
		// shop with an id; any other value means a typed name held in "my_name".
		if (data != null && requestCode == 100) {
			if (data.getStringExtra("isLocalAddress").equals("0")) {
				changeShopButton.setVisibility(View.GONE);
				hasShop = true;
				shopName = data.getStringExtra("name");
				String type = data.getStringExtra("type");
				String location = data.getStringExtra("address");
				shopNameText.setText(shopName);
				locationText.setText(location);
				//如果是家，工作场所,则直接隐藏选择框
				tagsView.setShopName(shopName);
				tagsView.setAddress(location);
				// Turns the type name into a questionnaire key, or "8" when no question set has
				// that name.
				selectedType = getQuestionKey(type);
				// Readings below 76 get a positive share text and higher ones a complaint. For
				// example, "40" goes to getShareText and "120" to getHintText; both switch on the
				// numeric key.
				if(pm25Value != null && !pm25Value.equals("-1")){
					if(Integer.valueOf(pm25Value) < 76){
						String shareText = getShareText(shopName, pm25Value, selectedType).trim();
						contentEdit.setHint(shareText);
					} else {
						String content = getHintText(shopName, pm25Value, selectedType).trim();
						contentEdit.setHint(content);
					}
				} else {
					// 没有pm2.5值时使用默认提示
					contentEdit.setHint(("我在" + shopName + defaultContent).trim());
				}
				// Falls back to 0 when the extra is absent.
				shopId = data.getIntExtra("id", 0);
				// Home and company places skip the questionnaire. The early return also skips the
				// locationText visibility step at the end.
				if(type.equals("家") || type.equals("公司")){
					isHomeType = true;
					validateInput();
					selectContainer.removeAllViews();
					return;
				} else {
					isHomeType = false;
					showSelectViews(selectedType);
				}
			} else {
				// A typed place has no shop id, so hasShop false makes submit look one up through
				// UserRequest.getId; the road from the intent is restored as the location.
				isHomeType = false;
				selectContainer.removeAllViews();
				shopName = data.getStringExtra("my_name");
				contentEdit.setHint(("我在" + shopName + defaultContent).trim());
				shopNameText.setText(shopName);
				locationText.setText(road);
				tagsView.setShopName(shopName);
				tagsView.setAddress(road);
				hasShop = false;
				changeShopButton.setVisibility(View.VISIBLE);
				leftPanel.setVisibility(View.GONE);
				rightPanel.setVisibility(View.VISIBLE);
			}
			locationText.setVisibility(View.VISIBLE);
		}
	}
	
	public void showSelectViews(String type) {
		// A null list means the type has no question set; in that case nothing changes and any
		// earlier views stay.
		List<SelectViewInfo> items = getQuestionItems(type);
		if (items != null) {
			// 确定弹出view的高度
			hasQuestions = true;
			selectContainer.removeAllViews();
			// Example: three questions give 3*210+111 = 741.
			listHeight = items.size() * 210
					+ 111;
			for (int i = 0; i < items.size(); i++) {
				// 逐个添加view
				SelectViewInfo info = items.get(i);
				SelectView selectView = new SelectView(this);
				selectView
						.setTapsIcon(getDrawableId(info.getFlag()));

				selectView.setText(info.getLable(), info.getLable1(),
						info.getLable2(), info.getLable3());
				selectView.setThreeType(info.isThree());
				// Each view carries its SelectViewInfo as the tag. Three-choice questions get a
				// three-way slide listener and the rest a two-way one.
				selectView.setTag(info);
				if (info.isThree()) {
					selectView
							.setThreeTypeSlidelistner(new PublishDateThreeTypeListener(this));
				} else {
					selectView
							.setTwoTypeSlidelistner(new PublishDateTwoTypeListener(this));
				}
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				// Only the left and right margins are set, 20 px each.
				lp.setMargins(20, 0, 20, 0);
				selectContainer.addView(selectView, lp);
			}
			
			// 隐藏创建店铺提示
			leftPanel.setVisibility(View.GONE);
			rightPanel.setVisibility(View.GONE);
		}
		
	}

	public void submit() {
		// Checks run in a fixed order and stop at the first failure, each with its own toast:
		// content length, type, photo, validateInput, login, and for non-home places the
		// questionnaire. Empty content passes the first check because publish then uses the hint.
		String contentStr = contentEdit.getText().toString().trim();
		if (!contentStr.equals("") && contentStr != null && countChars(contentStr) < 5) {
			ToastUtil.show(this, "文字数量不足");

		} else {
			if (selectedType == "" || selectedType == null) {
				ToastUtil.show(this, "请在确认位置和选择类型后再提交~");
			} else {
				if (photoFile == null) {
					ToastUtil.show(this, "请添加照片");
					setDeleteVisible(true);
				} else {
						if (validateInput()) {
							// When not logged in, the login dialog opens for request 131, and
							// onActivityResult calls submit again after it succeeds.
							if (!MyAPP.getInstance().loggedIn) {
								Intent intent = new Intent(this,
										NewLoginDialogActivity.class);
								startActivityForResult(intent,
										131);
							} else {
								if (isHomeType) {
									if (hasShop) {
										publish(shopId);
										loadingDialog.show();
										loadingAnimation.start();
									}else {
										// Coordinates of 0 are replaced with the app's stored
										// location before the id lookup.
										if (latitude == 0 || longitude == 0) {
											latitude = Double.valueOf(MyAPP
													.getInstance().getLatitude());
											longitude = Double.valueOf(MyAPP
													.getInstance().getLongitude());
										}
										UserRequest.getId(shopName, longitude, latitude,
												road, selectedType, city,
												idResultListener);
										loadingDialog.show();
										loadingAnimation.start();
									}
								} else {
									List<SelectViewInfo> items = getQuestionItems(selectedType);
									// 1000 means every question has an answer.
									int unselectedItem = findUnselectedIndex(items);
									if (unselectedItem != 1000) {
										ToastUtil.show(this, "“"
												+ items.get(unselectedItem)
												.getLable() + "”项没有选择，请选择后再提交");
									} else {
										if(hasShop){
											publish(shopId);
											loadingDialog.show();
											loadingAnimation.start();
										} else {
											UserRequest.getId(shopName, longitude, latitude,
													road, selectedType, city,
													idResultListener);
											loadingDialog.show();
											loadingAnimation.start();
										}
									}
								}
							}
						} else {
							ToastUtil.show(this, "填写不完整");
						}
					}
			}
				}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(isPublished){
			loadingDialog.dismiss();
			loadingAnimation.stop();
			ToastUtil.show(PublishDateActivity.this, "发布成功");
			
			// finish comes before the exit is posted, and the task still runs one second later.
			finish();
			final Handler handler = new Handler();
			Runnable task = new Runnable() {
				
				@Override
				public void run() {
					MyAPP.getInstance().exit();
					
				}
			};
			handler.postDelayed(task, 1000);
		}
		 // Page start and resume here pair with the page end and pause calls in onPause.
		 MobclickAgent.onPageStart("PublishDateActivity"); //统计页面
		    MobclickAgent.onResume(this);          //统计时长

	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("PublishDateActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate.
		MyAPP.getInstance().localBroadcastManager.unregisterReceiver(shareReceiver);
	}

	/**
	 * 发布
	 */
	public void publish(int shopId) {
		// The timestamp is local time to the second, with Chinese year, month and day markers
		// between the numbers.
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy年MM月dd日HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		String content = contentEdit.getText().toString().trim();
		// Empty content sends the hint instead, which onActivityResult filled with share or
		// complaint text.
		if(content == null || content.equals("")){
			content = contentEdit.getHint().toString();
		}
		// Home types send a null question list; other types send the items stored for
		// selectedType.
		if(isHomeType){
			UserRequest.publishes(photoFile, pm25Value, str, content, MyAPP
					.getInstance().userInfo.user, deviceUrl, getPublishUrl(shopId), null,
					publishResultListener);
		} else {
			UserRequest.publishes(photoFile, pm25Value, str, content, MyAPP
					.getInstance().userInfo.user, deviceUrl, getPublishUrl(shopId), getQuestionItems(selectedType),
					publishResultListener);
		}
	}
	
	final void uploadToCloud(String msg){
		// 上报云端
		HttpAaynClient.cloudUpdate(msg, new CloudUpdateListener(this));
	}
	
	private void shareWeChatWebpage(int scene, String publishId, String description) {
		Log.i("xie2", "wechatShare"+wxApi.isWXAppSupportAPI());
		// Without WeChat installed, this treats publishing as finished: it shows the success
		// toast, closes the screen and exits the app after one second, as onResume does.
		if (!wxApi.isWXAppInstalled()) {
			Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
			loadingDialog.dismiss();
			loadingAnimation.stop();
			ToastUtil.show(PublishDateActivity.this, "发布成功");
			finish();
			final Handler handler = new Handler();
			Runnable task = new Runnable() {
				
				@Override
				public void run() {
					MyAPP.getInstance().exit();
					
				}
			};
			handler.postDelayed(task, 1000);
			return;
		}
		WXWebpageObject webpage = new WXWebpageObject(); // 使用WXWebpageObject对象的webpageUrl属性，传入webpage的url
		if(MyAPP.getInstance().loggedIn){
			// The link carries the publish id, a fixed source tag, and the user's id when
			// logged in, or "0" otherwise.
			webpage.webpageUrl = MyAPP.urlDomain + "media_root/share/jianceyi/index.html?id=" + publishId + "&b=CF_URLSB_WXS_1&u=" + MyAPP.getInstance().userId; 
		}else {
			webpage.webpageUrl = MyAPP.urlDomain + "media_root/share/jianceyi/index.html?id=" + publishId + "&b=CF_URLSB_WXS_1&u=0"; 
		}
		WXMediaMessage msg = new WXMediaMessage(webpage);
		// scene为1时显示title
		if (scene == 1) {
			msg.title = description;
		} else {
			msg.title = "";
			msg.description = description; // description字段填写分享的文字说明
		}
		Bitmap bmp = null;
		// The thumbnail depends on hasRedPacket.
		if(hasRedPacket){
			bmp = BitmapFactory.decodeResource(getResources(),
					R.drawable.red_package_weixin_icon);
		}else{
			bmp = BitmapFactory.decodeResource(getResources(),
					R.drawable.weixin_zhuangban_iocn);
		}
		
		msg.setThumbImage(bmp);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds gives each request its own transaction string.
		req.transaction = String.valueOf(System.currentTimeMillis()); // transaction用于唯一标识一个请求
		req.message = msg;
		req.scene = scene;
		wxApi.sendReq(req);
	}

	
	private void shareWeChatImage(int scene, Bitmap bmp){
		// Takes the same exit path as shareWeChatWebpage when WeChat is missing.
		if (!wxApi.isWXAppInstalled()) {
			Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
			loadingDialog.dismiss();
			loadingAnimation.stop();
			ToastUtil.show(PublishDateActivity.this, "发布成功");
			finish();
			final Handler handler = new Handler();
			Runnable task = new Runnable() {
				
				@Override
				public void run() {
					MyAPP.getInstance().exit();
					
				}
			};
			handler.postDelayed(task, 1000);
			return;
		}
		// 初始化一个WXImageObject对象
		WXImageObject imgObj = new WXImageObject(bmp);

		// 初始化WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;

		// 设置缩略图
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		thumbBmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
		msg.thumbData = baos.toByteArray();

		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// Same timestamp scheme as the webpage share, with an "img" prefix.
		req.transaction = "img" + String.valueOf(System.currentTimeMillis()); // transaction字段用于唯一标识一个请求
		req.message = msg;
		req.scene = scene;

		// 调用api接口发送数据到微信
		wxApi.sendReq(req);
	}
	
	/**
	 * 分享
	 * 
	 * @param id
	 *            发布id
	 * @param content
	 *            分享内容
	 */
	final void share(String id, String content) {
		// Branches on shareChannel, and each branch also reports a fixed statistics tag. "firend"
		// sets a QR tag, renders the tag view and sends it as an image with scene 1; "weichat"
		// sends a webpage link with scene 0; "weibo" renders the tag view and sends it with a
		// download-page link.
		MyAPP.getInstance().setUpdateDone(false);
		if (shareChannel.equals("firend")) {
			// 修改二维码地址
			tagsView.setQrcode("CF_QRCSB_WXT_1");
			Bitmap bmp = BitmapUtil.getShareBitmap(tagsView);
			
			MyAPP.getInstance().setLocationReady(true);
			shareWeChatImage(1, bmp);
			UserRequest.shareStatistics("CF_QRCSB_WXT_0", shareStatResultListener);
			
		} else if(shareChannel.equals("weichat")){
			//分享为web page
			MyAPP.getInstance().setLocationReady(false);
			shareWeChatWebpage(0, id, content);
			UserRequest.shareStatistics("CF_URLSB_WXS_0", shareStatResultListener);
		}else if (shareChannel.equals("weibo")) {
			// 修改二维码地址
			tagsView.setQrcode("CF_URLSB_WB_1");
			Bitmap bmp = BitmapUtil.getShareBitmap(tagsView);
			Weibo weibo = Weibo.getInstance();
			weibo.weiboInitialize(this);
			String loginType = "0";
			// The user id is appended when logged in, and "0" otherwise.
			String webUrl = U.getUrl("/media_root/share/downloadpage/share2download.html") + "?b=CF_URLSB_WB_1&u=";
			if (MyAPP.getInstance().loggedIn) {
				webUrl += MyAPP.getInstance().userId;
			} else {
				webUrl += loginType;
			}

			weibo.sendMessage(true, true, true, bmp, id, content, webUrl);
			UserRequest.shareStatistics("CF_URLSB_WB_0 ", shareStatResultListener);
		} 
	}
	
	public String  getShareText(String shopName, String pm25Value, String shopType) {
		// Keys 2 to 10 each give a positive sentence and any other key gives the default. shopType
		// must be numeric, because the switch parses it.
		String content = "";
		switch (Integer.valueOf(shopType)) {
		case 2:
			content = "呼吸着" + shopName + "PM2.5仅为" + pm25Value
					+ "的空气，吃着美食就是爽，约么 ";
			break;
		case 3:
			content = "运动量大，耗氧量也大，" + shopName + "的PM2.5才"
					+ pm25Value + "，太棒惹！";
			break;
		case 4:
			content = shopName + "的PM2.5才" + pm25Value + "，感觉酒店的wifi都比别的地方快，哈哈哈";
			break;
		case 5:
			content = "选" + shopName + ",不光能变得更美美哒，空气也是棒棒哒，PM2.5才"
					+ pm25Value + "。";
			break;
		case 6:
			content = shopName + "的人多到爆,但没想到这儿的PM2.5才"
					+ pm25Value + "，真牛逼！";
			break;
		case 7:
			content = shopName + "的PM2.5实时显示才" + pm25Value
					+ "，小朋友在这玩多久都不用担心！ ";
			break;
		case 8:
			content = "小伙伴们快来看，这里的PM2.5值才有" + pm25Value
					+ "，简直就是世外桃源！ ";
			break;
		case 9:
			content = shopName + "的PM2.5示数显示的是" + pm25Value
					+ "，我觉得这才是真福利！哈哈！";
			break;
		case 10:
			content = "我在家，家里的PM2.5数显示" + pm25Value + "，要来做客么？";
			break;

		default:
			content = "测量了一下这里的空气质量，大家快来看看吧！";
			break;
		}
		return content;
	}

	public String getHintText(String shopName, String pm25Value, String shopType) {
		// Uses the same keys as getShareText, with complaint sentences for readings of 76 and
		// above.
		String content = "";
		switch (Integer.valueOf(shopType)) {
		case 2:
			content = shopName + "的空气太糟了吧，PM2.5显示" + pm25Value
					+ "，菜都感觉都不好吃了！";
			break;
		case 3:
			content = shopName + "的PM2.5竟然是" + pm25Value
					+ "，做瑜伽的姑娘们也不怕吸一肚子灰么。。。= =！ ";
			break;
		case 4:
			content = shopName + "酒店装修的再好，空气里的PM2.5都" + pm25Value
					+ "了，能住的安心么？ ";
			break;
		case 5:
			content = shopName + "显示PM2.5为" + pm25Value
					+ "，感觉在这空气里连自拍都不用带滤镜了。 ";
			break;
		case 6:
			content = shopName + "的PM2.5显示是" + pm25Value
					+ "，灾难片的现场体验么！";
			break;
		case 7:
			content = shopName + "的PM2.5是" + pm25Value
					+ "，把孩子这儿还真是有点儿担心";
			break;
		case 8:
			content = "手痒测了测" + shopName + "的pm2.5，居然有" + pm25Value
					+ "!!!顿时整个人都不好了";
			break;
		case 9:
			content = "我在" + shopName + "，公司办公室PM2.5显示" + pm25Value
					+ "，我和同事都被惊呆了！";
			break;
		case 10:
			content = "刚测了家里的PM2.5的示数竟然是" + pm25Value
					+ "，家里没法呆了，求解救！T.T。 ";
			break;

		default:
			content = "测量了一下这里的空气质量，大家快来看看吧！";
			break;
		}
		return content;
	}

	public String extractPublishId(String url) {
		// Expects the id between "publishes/" and a trailing slash. Example: ".../publishes/42/"
		// gives "publishes/42" once the last character is dropped, and the text after its slash is
		// "42".
		int position = url.indexOf("publishes/");
		String string = url.substring(position, url.length() - 1);
		int position2 = string.indexOf("/");

		return string.substring(position2 + 1, string.length());
	}

	/** 寻找未选择项 */
	public int findUnselectedIndex(List<SelectViewInfo> lists) {
		// A null list is treated as nothing to answer and returns the same 1000 as a fully
		// answered list.
		if (lists == null) {
			return 1000;
		}
		// Returns the first unanswered index; for answered, unanswered, unanswered it returns 1.
		for (int i = 0; i < lists.size(); i++) {
			SelectViewInfo viewInfo = lists.get(i);
			if (!viewInfo.isHasSelect()) {
				return i;
			}
		}

		return 1000;
	}

	/** 获得问题选项 */
	public List<SelectViewInfo> getQuestionItems(String shopType) {
		// Compares string keys one by one and returns null when none matches, which
		// showSelectViews treats as having no questionnaire.
		for (Map.Entry<String, PublishQuestion> entry : questionMap.entrySet()) {
			String key = String.valueOf(entry.getKey());
			PublishQuestion question = entry.getValue();
			if (key.equals(shopType)) {
				List<SelectViewInfo> lists = question.getItems();
				return lists;
			}

		}

		return null;
	}

	/** 获取提交到的店铺url */
	public String getPublishUrl(int id) {
		// Example: id 15 gives shopsUrl followed by "15/".
		return shopsUrl + id + "/";
	}

	/**
	 * Besides saying whether the form can be sent, this recolors the publish button: gray while
	 * questions are unanswered, and the status bar color once valid. Home types skip the
	 * questionnaire check.
	 */
	public boolean validateInput() {
		if (isHomeType) {
			if (selectedType.equals("") || selectedType == null) {
				return false;
			}
			if (photoFile == null) {
				return false;
			}
			
			publishButton.setBackgroundColor(getResources().getColor(R.color.statusbar));
			return true;
		} else {
			if ("".equals(selectedType) || selectedType == null) {
				return false;
			}
			if (photoFile == null) {
				return false;
			}

			int unselectedItem = findUnselectedIndex(getQuestionItems(selectedType));
			if(unselectedItem != 1000){
				publishButton.setBackgroundColor(getResources().getColor(R.color.release_shop_gray_button));
			}
			if (selectedType.equals("") || unselectedItem != 1000 || selectedType == null) {
				return false;
			}
			
			publishButton.setBackgroundColor(getResources().getColor(R.color.statusbar));
			return true;
		}
	
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	/**
	 * 通过图片名獲取drawable 的资源id
	 */

	public int getDrawableId(String name) {
		// Resolves a drawable name within this app's package and returns 0 when the name or the
		// package is not found.
		PackageManager manager = getPackageManager();
		try {
			Resources resources = manager
					.getResourcesForApplication("com.melbelor.airdetetor");
			int f = resources.getIdentifier(name, "drawable", "com.melbelor.airdetetor");
			return f;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		return 0;

	}

	/**
	 * 通过类型名获取问卷的key，找不到时返回"8"
	 */

	public String getQuestionKey(String name) {
		String key;
		// Returns the key of the first entry whose name matches, in the map's iteration order.
		for (Map.Entry<String, PublishQuestion> entry : questionMap.entrySet()) {
			key = String.valueOf(entry.getKey());
			PublishQuestion question = entry.getValue();
			if (question.getName().equals(name)) {
				return key;
			}
		}

		return "8";

	}
	/**
	 * 分享图标点击事件
	 * @param viewId
	 */
	public void onShareClicked(int viewId){
		// Resets every icon first, so only the newly chosen one shows as selected.
		resetShareIcons();
		// Tapping the chosen icon again turns sharing off: shareChannel becomes null and the
		// red-packet hint hides, with a warning toast when a red packet was on offer.
		if(viewId == selectedShareId){

			isShareSelected = false;
			selectedShareId = 0;
			shareChannel = null;
			friendRedPacketIcon.setVisibility(View.GONE);
			redPacketTip.setVisibility(View.GONE);
			if(hasRedPacket){
				ToastUtil.show(PublishDateActivity.this, "不分享将没有红包~");
			}
		}else {
			if(hasRedPacket){
				friendRedPacketIcon.setVisibility(View.VISIBLE);
				redPacketTip.setVisibility(View.VISIBLE);
			}else {
				friendRedPacketIcon.setVisibility(View.GONE);
				redPacketTip.setVisibility(View.GONE);
			}
			selectedShareId = viewId;

			isShareSelected = true;
			// Maps icon ids to the channel names that share branches on.
			if(viewId == R.id.gridview_item_label){
				friendShareIcon.setImageResource(R.drawable.label_icon_weixin_seleccted);
				shareChannel = "firend";
			}else if(viewId == R.id.gridview_item_weichat){
				weichatShareIcon.setImageResource(R.drawable.weixin_icon_selected);
				shareChannel = "weichat";
			}else if(viewId == R.id.gridview_item_weibo){
				weiboShareIcon.setImageResource(R.drawable.weibo_icon_seleccted);
				shareChannel = "weibo";
			}
		}
	}
 	
	private void resetShareIcons() {
		friendShareIcon.setImageResource(R.drawable.label_icon_weixin_bg);
		weichatShareIcon.setImageResource(R.drawable.weixin_icon_not_selected);
		weiboShareIcon.setImageResource(R.drawable.weibo_icon_bg);
	}
	
	public String getAirLevel(String pm25) {
		String levelText = "";
		// Bands: 0 or less gives an empty label, 1–35 good, 36–75 normal, 76–115, 116–150,
		// 151–250, 251–350, then anything higher. Example: 80 gives "轻度污染".
		int data = Integer.valueOf(pm25);
		if(data <= 0){
			levelText = "";
		} else if (data <= 35) {
			levelText = "空气良好";
		} else if (data <= 75) {
			levelText = "空气正常";
		} else if (data <= 115) {
			levelText = "轻度污染";
		} else if (data <= 150) {
			levelText = "中度污染";
		} else if (data <= 250) {
			levelText = "重度污染";
		} else if (data <= 350) {
			levelText = "严重污染";
		} else {
			levelText = "不宜生存";
		}
		return levelText;
	}
	

    // Weibo answers a share by starting the activity that sent it again.
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-initializes the Weibo helper with this activity, then hands it the returned intent
        // with the helper itself as the response handler.
        Weibo.getInstance().weiboInitialize(this);
        Weibo.getInstance().setHandleWeiboResponse(intent, Weibo.getInstance());
    }
}
