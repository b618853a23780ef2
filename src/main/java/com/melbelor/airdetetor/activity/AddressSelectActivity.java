/*
 * Shows a searchable list of nearby shops. onCreate takes a coordinate pair from the launching
 * intent, or from MyAPP when either value is zero, and asks UserRequest.findBusiness for shops
 * within a fixed radius. A loading dialog animates while that request runs. The list is drawn by
 * an AddressAdapter built over the shops field, and showShops passes newly received shops to it.
 */
package com.melbelor.airdetetor.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.adapter.AddressAdapter;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.Shop;
import com.melbelor.airdetetor.net.OnMyResult;
import com.melbelor.airdetetor.net.UserRequest;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

//起始的地址选择界面 找店
public class AddressSelectActivity extends Activity {
	ListView shopList;
	TextView statusText;
	TextView hintView;//未用
	EditText searchInput;//输入数据部分，进入后即可输入
	AddressAdapter adapter;//数据源
	List<Shop> shops = new ArrayList<Shop>();//商店列表
	List<Shop> filteredShops = new ArrayList<Shop>();//未用
	String keyword;
	/**
	 * Search radius passed unchanged to each findBusiness call; nothing in this class changes it.
	 */
	private int radius = 500;
	private double latitude;
	private double longitude;
	Dialog loadingDialog;
	private ImageView loadingImage;
	AnimationDrawable loadingAnimation;
	private ImageView backButton;
	private ImageView closeButton;
	InputMethodManager inputMethodManager;
	/**
	 * Field initializers run before onCreate, so both listener objects exist by the time findViews
	 * attaches clickListener and onCreate passes resultCallback to findBusiness.
	 */
	View.OnClickListener clickListener = new AddressSelectClickListener(this); //右键和返回键监听
	OnMyResult resultCallback = new AddressSelectResultCallback(this);//加载店家信息及回调监听

	@Override
	protected void onCreate(Bundle savedInstanceState) {//AddressSelectActivity    查找
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address);

		Intent intent = getIntent();
		PushAgent.getInstance(MyAPP.getInstance().getApplicationContext()).onAppStart();
		latitude = intent.getDoubleExtra("latitude", 39.91667);
		longitude = intent.getDoubleExtra("longitude", 116.41667);

		// findViews must run first: setupListeners uses shopList, adapter, searchInput and
		// hintView, which are only assigned there, and would throw NullPointerException otherwise.
		findViews();
		setupListeners();
		inputMethodManager = (InputMethodManager) getSystemService(
				Context.INPUT_METHOD_SERVICE);

		// A zero in either coordinate discards both intent values and uses the pair stored in
		// MyAPP instead, so the search never mixes the two sources.
		if (latitude == 0 || longitude == 0) {
			latitude = Double.valueOf(MyAPP.getInstance().getLatitude());
			longitude = Double.valueOf(MyAPP.getInstance().getLongitude());
			UserRequest.findBusiness(longitude, latitude, radius, resultCallback);//加载店家信息及回调监听
		}else{
		UserRequest.findBusiness(longitude, latitude, radius, resultCallback);//加载店家信息及回调监听
		}
		Log.i("dev", "-findBusiness---->:" + longitude + "//" + latitude);
		// The dialog and its animation are created in setupListeners, so this must come after that
		// call.
		loadingDialog.show();
		loadingAnimation.start();
	}

	//---------------------------统计时间--------------------------------
	public void onResume() {
		super.onResume();
		// Reports to Umeng analytics that the page became visible; it pairs with the onPause call
		// below to time each visit.
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void setupListeners() {
		loadingDialog = new Dialog(this, R.style.Theme_Transparent);
		loadingDialog.setContentView(R.layout.dialog_loading);
		loadingImage = (ImageView) loadingDialog.findViewById(R.id.loading_animtion);
		// The drawable of the dialog's loading image must be an AnimationDrawable, or this cast
		// throws ClassCastException.
		loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
		shopList.setAdapter(adapter);
		searchInput.addTextChangedListener(new AddressSearchWatcher(this));//输入框监听
		hintView.setOnClickListener(new AddressConfirmClickListener(this));//未用
		//确定按钮，未用
		shopList.setOnItemClickListener(new AddressItemClickListener(this));//监听
	}

	private void findViews() {                //填充列表   找店
		shopList = (ListView) findViewById(R.id.listview_address);//控件声明
		statusText = (TextView) findViewById(R.id.txt_address_status);
		hintView = (TextView) findViewById(R.id.txt_address_hint);
		hintView.setVisibility(View.GONE);//未用
		searchInput = (EditText) findViewById(R.id.edit_address_input);
		adapter = new AddressAdapter(this,shops);//数据源及填充视图元素声明
		backButton = (ImageView) findViewById(R.id.image_back);
		closeButton = (ImageView) findViewById(R.id.clear);
		backButton.setOnClickListener(clickListener);//后退监听 ,返回键监听  返回键 右上角的×
		closeButton.setOnClickListener(clickListener);
	}

	//渲染店家信息
	public void showShops(List<Shop> shops){
		// Hands the new shops to the adapter's addData; without the following notifyDataSetChanged
		// the ListView would keep showing its old rows.
		adapter.addData(shops);
		adapter.notifyDataSetChanged();
	}

}
