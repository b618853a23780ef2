/*
 * Builds the settings screen from SettingPageItem rows and gives each row's function button a
 * callback object that receives this activity. onCreate runs three steps in order: find the views
 * and fill in the version row, bind the callbacks, then register Umeng update listeners with the
 * automatic popup turned on. A result that comes back with RESULT_OK and request code 1 counts as
 * a password reset. It shows a toast and stores the returned username and password for auto login.
 * onNewIntent sets up Weibo again so that a share response arriving through a relaunch is handled.
 */
package com.melbelor.airdetetor.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.utils.LoginManager;
import com.melbelor.airdetetor.utils.WeiChat;
import com.melbelor.airdetetor.utils.Weibo;
import com.melbelor.airdetetor.view.SelectPicPopupWindow;
import com.melbelor.airdetetor.view.SettingPageItem;
import com.melbelor.airdetetor.view.TopLayout;
import com.umeng.update.UmengUpdateAgent;

public class SettingActivity extends Activity {
	private SettingPageItem aboutUsItem;
	private SettingPageItem emptyItem;
	/**
	 * Left package-private, as are the popup, Weibo and WeiChat fields below, so classes in this
	 * package can read and set it.
	 */
	SettingPageItem versionItem;
	private SettingPageItem popupItem;
	private SettingPageItem feedbackItem;
	private SettingPageItem findPasswordItem;
	LinearLayout contentLayout;
	SelectPicPopupWindow picPopup;
	Weibo weibo;
	WeiChat weiChat;
	private final int itemIdOne = 1;
	private final int itemIdTwo = 2;
	private final int itemIdThree = 3;
	private final int itemIdFour = 4;
	private final int itemIdFive = 5;
	private final int itemIdSix = 6;
	private TopLayout topLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_activity);
		// Must run before bindListeners, which dereferences every item and topLayout found here;
		// reversing the order would throw NullPointerException.
		initViews();
		bindListeners();
		setupUmengUpdate();
	}

	private void initViews() {
		aboutUsItem = (SettingPageItem) findViewById(R.id.item_one);
		emptyItem = (SettingPageItem) findViewById(R.id.item_two);
		versionItem = (SettingPageItem) findViewById(R.id.item_three);
		popupItem = (SettingPageItem) findViewById(R.id.item_five);
		feedbackItem = (SettingPageItem) findViewById(R.id.item_six);
		findPasswordItem = (SettingPageItem) findViewById(R.id.item_seven);
		topLayout = (TopLayout)findViewById(R.id.top_layout);
		contentLayout =(LinearLayout)findViewById(R.id.content_layout);

		// The version comes from this app's own package info. On NameNotFoundException only the
		// stack trace is printed, and the version row gets neither detail nor button text here.
		try {
			PackageInfo info = MyAPP
					.getInstance()
					.getPackageManager()
					.getPackageInfo(MyAPP.getInstance().getPackageName(),
							0);
			// A versionName of "1.2" shows as "V1.2".
			versionItem.setItemDetail("V" + info.versionName);
			versionItem.setFunButtonTxt("检查更新");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Package-private so callbacks in this package can start Umeng's forced update check with this
	 * activity as the context.
	 */
	final void forceUpdate() {
		UmengUpdateAgent.forceUpdate(this);
	}

	private void bindListeners() {
		topLayout.setTopLayoutListener(new SettingBackListener(this));
		emptyItem.setFounctionButtonCallback(new SettingEmptyItemCallback(this));
		versionItem.setFounctionButtonCallback(new SettingClearCacheCallback(this));
		popupItem.setFounctionButtonCallback(new SettingPopupCallback(this));
		aboutUsItem.setFounctionButtonCallback(new SettingAboutUsCallback(this));
		feedbackItem.setFounctionButtonCallback(new SettingFeedbackCallback(this));
		findPasswordItem.setFounctionButtonCallback(new SettingFindPasswordCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results reach the handler; cancelled or failed results are dropped.
		if (resultCode == RESULT_OK) {
			handleActivityResult(requestCode, data);
		}
	}

	private void handleActivityResult(int requestCode, Intent data) {
		switch (requestCode) {
		// 重置密码成功
		case 1:
			// The code assumes data is non-null here. If an extra is missing, getStringExtra
			// returns null and that null is what saveAutoLogin receives.
			showToast("密码重置成功");
			new LoginManager().saveAutoLogin(
					data.getStringExtra("username"),
					data.getStringExtra("password"));
			break;
		default:
			break;
		}
	}

	private void setupUmengUpdate() {
		UmengUpdateAgent.setDownloadListener(new SettingDownloadListener(this));
		UmengUpdateAgent.setUpdateListener(new SettingUpdateListener(this));
		// With auto popup on, Umeng shows its own update dialog on top of the listener callbacks
		// set above.
		UmengUpdateAgent.setUpdateAutoPopup(true);
	}

	private void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
	
	
	
	/**
	 * Created while the activity is constructed, so it already exists when onCreate runs.
	 */
	View.OnClickListener itemClickListener = new SettingShareClickListener(this);

	// Weibo answers a share by starting the activity that sent it again.
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The Weibo singleton is initialized with this activity before the response in the new
		// intent is passed to it.
		Weibo.getInstance().weiboInitialize(this);
		Weibo.getInstance().setHandleWeiboResponse(intent, Weibo.getInstance());
	}
}
