/*
 * Builds the account page: onCreate inflates the layout, binds its views and listeners, and
 * registers a login-finished receiver on the app's local broadcast manager, so the view already
 * exists when onCreateView runs. refreshView reads the shared MyAPP loggedIn flag and userInfo to
 * fill the item texts and the message icon. It runs when the view is created, on every resume and
 * after every activity result. onClick routes list taps by login state: a toast when logged out,
 * another activity when logged in, several through startActivityForResult with the request codes
 * below. onDestroy undoes onCreate's receiver registration and drops the handler's pending
 * messages.
 */
package com.melbelor.airdetetor.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.activity.DeviceManagerActivity;
import com.melbelor.airdetetor.activity.FeedBackActivity;
import com.melbelor.airdetetor.activity.MessageActivity;
import com.melbelor.airdetetor.activity.RecordActivity;
import com.melbelor.airdetetor.activity.SettingActivity;
import com.melbelor.airdetetor.activity.WebViewActivity;
import com.melbelor.airdetetor.activity.publishRecordActivity;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.utils.DisplayUtil;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.utils.SampleGattAttributes;
import com.melbelor.airdetetor.utils.SharedPreferencesTool;
import com.melbelor.airdetetor.view.MyPageListItem;
import com.melbelor.airdetetor.view.MyPageTopView;
import com.melbelor.airdetetor.view.UserGuideDialog;
import com.umeng.analytics.MobclickAgent;

public class MyInforFragment extends Fragment implements View.OnClickListener{

	/**
	 * Header view. bindPageTopListener gives it a click listener and refreshView switches its mode
	 * and user info.
	 */
	MyPageTopView topView;
	/**
	 * Rows of the page. The first two get dedicated listeners in bindClickListeners, and the
	 * others are routed through this fragment's onClick.
	 */
	MyPageListItem luckyMoneyItem, balanceItem, settingItem, instrumentItem, feedbackItem, messageItem2;
	MyPageListItem messageItem, webViewItem;
	TextView versionText;
	/**
	 * Shared application object, read for loggedIn, userInfo and the Bluetooth check.
	 */
	MyAPP app;
	ImageButton touchButton;
	/**
	 * Set to the newest fragment in onCreate, so it refers to the last created instance.
	 */
	private static MyInforFragment instance;
	
	public MyInforFragment() {
	}
	
	/**
	 * Requires rootView to be inflated already, which onCreate does before calling this.
	 */
	private void initViews() {
		topView = (MyPageTopView) rootView.findViewById(R.id.mypage_pagetop);
		luckyMoneyItem = (MyPageListItem) rootView.findViewById(R.id.mypage_listitem_lyml);
		balanceItem = (MyPageListItem) rootView.findViewById(R.id.mypage_listitem_yue);
		messageItem2 = (MyPageListItem) rootView.findViewById(R.id.mypage_listitem_message);
		messageItem = (MyPageListItem) rootView.findViewById(R.id.mypage_message);
		settingItem = (MyPageListItem) rootView.findViewById(R.id.mypage_listitem_setting);
		feedbackItem = (MyPageListItem) rootView.findViewById(R.id.mypage_listitem_feedback);
		webViewItem = (MyPageListItem) rootView.findViewById(R.id.mypage_listitem_npc);
		instrumentItem = (MyPageListItem) rootView.findViewById(R.id.mypage_listitem_instrument_console);
		versionText = (TextView) rootView.findViewById(R.id.tv_version_code);
		
		// A failed package lookup is only printed, leaving the version text at whatever the layout
		// set.
		try {
			PackageInfo info = MyAPP.getInstance().getPackageManager().getPackageInfo(MyAPP.getInstance().getPackageName(), 0);
			versionText.setText("当前版本：V" + info.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		touchButton = (ImageButton) rootView.findViewById(R.id.fragment_mypage_touch);
		
		bindPageTopListener();
		bindTouchListener();
	}

	private void bindTouchListener() {
		touchButton.setOnTouchListener(new MyInforTouchListener(this));
	}
	
	private void bindPageTopListener(){
		topView.setOnMyVlickListener(new MyInforTopClickListener(this));
	}
	
	/**
	 * Building views here rather than in onCreateView means initViews and bindClickListeners run
	 * once per fragment instance, not once per view creation.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		app = MyAPP.getInstance();
		// Inflated with no parent, so the layout's root layout parameters are not applied against
		// a container here.
		rootView =  LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mypage, null);
		initViews();
		bindClickListeners();
		// The receiver stays registered until onDestroy, so login broadcasts are heard even while
		// the view is detached.
		IntentFilter filter = new IntentFilter();
		filter.addAction(SampleGattAttributes.ACTION_BROADCAST_LOGIN_FINISHED);
		MyAPP.getInstance().localBroadcastManager.registerReceiver(loginReceiver, filter);
	}
	
	
	/**
	 * Refreshes the page when a login has completed. It is registered in onCreate and unregistered
	 * in onDestroy.
	 */
	BroadcastReceiver loginReceiver = new MyInforLoginReceiver(this);
	
	
	private View rootView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// rootView is normally already set by onCreate, so this branch inflates only if onCreate
		// has not run.
		if(rootView == null){
			rootView =  inflater.inflate(R.layout.fragment_mypage, null);
		}
		
		// Safe to call early because refreshView returns at once while its views are still
		// unbound.
		refreshView();
		
		return rootView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		showGuideDialogs();
	}
	
	/**
	 * Each guide is shown only while its stored flag is false, and the flag is saved before the
	 * dialog appears, so a guide shows once even if the dialog is dismissed right away.
	 */
	private void showGuideDialogs() {
		if(MyAPP.getInstance().loggedIn){
			
			if(!SharedPreferencesTool.getInstance().getGuideMine2(getActivity())){
				SharedPreferencesTool.getInstance().saveGuideMine2(true, getActivity());
				UserGuideDialog dialog = new UserGuideDialog(getActivity(),R.style.UserGuideDialogStyle);
				Window dialogWindow = dialog.getWindow();
				LayoutParams params = new LayoutParams();
				// The two logged-in dialogs are mirrored horizontally: one is passed +90 and the
				// other -90 through DisplayUtil.dip2px, at the same vertical value of -130.
				params.x = DisplayUtil.dip2px(getActivity(), 90);
				params.y = DisplayUtil.dip2px(getActivity(), -130);
				dialogWindow.setAttributes(params);
				dialog.setCanceledOnTouchOutside(true);
				dialog.show();
				dialog.setGuideTextView("查看您所获得的红包");
				UserGuideDialog dialog2 = new UserGuideDialog(getActivity(),R.style.UserGuideDialogStyle);
				Window dialogWindow2 = dialog2.getWindow();
				LayoutParams params2 = new LayoutParams();
				params2.x = DisplayUtil.dip2px(getActivity(), -90);
				params2.y = DisplayUtil.dip2px(getActivity(), -130);
				dialogWindow2.setAttributes(params2);
				dialog2.setCanceledOnTouchOutside(true);
				dialog2.show();
				dialog2.setGuideTextView("查看您发布过的数据");
			}
			
		}else{
			
			// Logged-out path: a single centered dialog (x = 0), styled through setStyles(true).
			if(!SharedPreferencesTool.getInstance().getGuideMine(getActivity())){
				SharedPreferencesTool.getInstance().saveGuideMine(true, getActivity());
				UserGuideDialog dialog = new UserGuideDialog(getActivity(),R.style.UserGuideDialogStyle);
				Window dialogWindow = dialog.getWindow();
				LayoutParams params = new LayoutParams();
				params.x = 0;
				params.y = DisplayUtil.dip2px(getActivity(), -103);
				dialogWindow.setAttributes(params);
				dialog.setCanceledOnTouchOutside(true);
				dialog.show();
				dialog.setGuideTextView("登录后可使用更多功能");
				dialog.setGuideTitle("登陆/注册");
				dialog.setStyles(true);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		Intent intent = new Intent();
		// Logged out: every listed item only shows the same toast, and no activity is started.
		if(!app.loggedIn){
			switch (id) {
			case R.id.mypage_listitem_message:
				Toast.makeText(getActivity(), "亲，还没有登录哦~", Toast.LENGTH_SHORT).show();
				break;
			case R.id.mypage_listitem_lyml:
				Toast.makeText(getActivity(), "亲，还没有登录哦~", Toast.LENGTH_SHORT).show();
				break;
				
			case R.id.mypage_message:
				Toast.makeText(getActivity(), "亲，还没有登录哦~", Toast.LENGTH_SHORT).show();
				break;
				
			case R.id.mypage_listitem_setting:
				Toast.makeText(getActivity(), "亲，还没有登录哦~", Toast.LENGTH_SHORT).show();
				break;

			case R.id.mypage_listitem_instrument_console:
				Toast.makeText(getActivity(), "亲，还没有登录哦~", Toast.LENGTH_SHORT).show();
				break;
			
			case R.id.mypage_listitem_feedback:
				Toast.makeText(getActivity(), "亲，还没有登录哦~", Toast.LENGTH_SHORT).show();
				break;
			case R.id.mypage_listitem_npc:
				Toast.makeText(getActivity(), "亲，还没有登录哦~", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}else{
			// Logged in: each item opens its activity. Items started for a result bring control
			// back to onActivityResult, which refreshes the page.
			switch (id) {
			case R.id.mypage_message:
				Intent intent3 = new Intent(getActivity(), RecordActivity.class);
				startActivity(intent3);
				break;
				
			case R.id.mypage_listitem_lyml:
				MobclickAgent.onEvent(getActivity(), "APP_COUNT_LUCKYMONEYLIST_ACCESS");
				Intent intent2 = new Intent(getActivity(), publishRecordActivity.class);
				startActivity(intent2);
				break;
				
			case R.id.mypage_listitem_message:
				MobclickAgent.onEvent(getActivity(), "APP_COUNT_MESSAGE_ACCESS  UMENG");
				intent.setClass(getActivity(), MessageActivity.class);
				startActivityForResult(intent, requestMessage);
				break;
			case R.id.mypage_listitem_setting:
				intent.setClass(getActivity(), SettingActivity.class);
				startActivityForResult(intent, requestSetting);
				HttpAaynClient.HttpLogInfor("turn to setting activity");
				break;
				
			// Whatever checkBluetoothState returns, the outcome is decided by the BLE feature
			// check: a toast if the device lacks BLE, otherwise DeviceManagerActivity with
			// requestDevice (2).
			case R.id.mypage_listitem_instrument_console:
				MobclickAgent.onEvent(getActivity(), "APP_COUNT_INSTRUMENTCONSOLE_ACCESS");
				// Both branches below contain the same steps.
				if(app.checkBluetoothState()){
					if (!getActivity().getPackageManager().hasSystemFeature(
							PackageManager.FEATURE_BLUETOOTH_LE)) {
						Toast.makeText(getActivity(), getString(R.string.ble_not_supported),
								Toast.LENGTH_SHORT).show();
					}else{
						intent.setClass(getActivity(), DeviceManagerActivity.class);
						startActivityForResult(intent, requestDevice);
					}
				}else{
					if (!getActivity().getPackageManager().hasSystemFeature(
							PackageManager.FEATURE_BLUETOOTH_LE)) {
						Toast.makeText(getActivity(), getString(R.string.ble_not_supported),
								Toast.LENGTH_SHORT).show();
					}else{
						intent.setClass(getActivity(), DeviceManagerActivity.class);
						startActivityForResult(intent, requestDevice);
					}
				}
				
				break;
				
			case R.id.mypage_listitem_feedback:
				MobclickAgent.onEvent(getActivity(), "APP_COUNT_FEEDBACK_ACCESS");
				intent.setClass(getActivity(), FeedBackActivity.class);
				startActivityForResult(intent, requestFeedback);
				break;
			// Started with plain startActivity, so returning from the web page does not pass
			// through onActivityResult.
			case R.id.mypage_listitem_npc:
				intent.setClass(getActivity(), WebViewActivity.class);
				// The stored base URL gets "?user_id=" plus the user's id appended. This assumes
				// the stored URL carries no query string of its own, or a second '?' would be
				// produced.
				String url = SharedPreferencesTool.getInstance().getStringUrl(MyAPP.getInstance()) +
						"?user_id="+MyAPP.getInstance().userId; 
				intent.putExtra("url", url);
				Log.i("doe", url+"");
				startActivity(intent);
				
				break;
			default:
				break;
			}
		}
		
	}
	/**
	 * Page name shared by the onPageStart and onPageEnd calls, so analytics pairs them.
	 */
	private final String logTag = "MyInforFragment";
	/**
	 * Guarded by the null check so that calls before initViews, such as from onCreateView, do
	 * nothing instead of failing.
	 */
	public void refreshView(){
		if(topView == null || luckyMoneyItem == null || balanceItem == null){
			return;
		}
		// This local lookup shadows the topView field and finds the same header in rootView.
		MyPageTopView topView = (MyPageTopView) rootView.findViewById(R.id.mypage_pagetop);
		if(app.loggedIn){
			topView.setViewMode(true);
		}else{
			topView.setViewMode(false);
		}
		if(app.loggedIn){
			topView.setInfors(app.userInfo);
			luckyMoneyItem.setItemText(app.userInfo.count + "条");
			balanceItem.setItemText("￥" + app.userInfo.account);
			// The icon shows unread when the three counts sum to nonzero, for example 0 + 2 + 0 =
			// 2 gives my_message_unread, and all zeros give my_message_read.
			if(app.userInfo.unread_comment_count + app.userInfo.win_count + app.userInfo.lost_count != 0){
				messageItem2.setItemImageResource(R.drawable.my_message_unread);
			}else{
				messageItem2.setItemImageResource(R.drawable.my_message_read);
			}
		}else{
			// Logged out: the rows show zero values in place of userInfo data.
			luckyMoneyItem.setItemText("0条");
			balanceItem.setItemText("￥0.0");
			messageItem2.setItemImageResource(R.drawable.my_message_read);
			messageItem.setOnClickListener(null);
			settingItem.setOnClickListener(null);
			messageItem2.setOnClickListener(null);
			instrumentItem.setOnClickListener(null);
			feedbackItem.setOnClickListener(null);
			webViewItem.setOnClickListener(null);
		}
		// Both branches reach these lines, so all six rows end up with this fragment as listener,
		// and onClick then checks login state on each tap.
		messageItem.setOnClickListener(this);
		settingItem.setOnClickListener(this);
		messageItem2.setOnClickListener(this);
		instrumentItem.setOnClickListener(this);
		feedbackItem.setOnClickListener(this);
		webViewItem.setOnClickListener(this);
	}

	/**
	 * Must run after initViews, since these views are read from the fields it sets.
	 */
	private void bindClickListeners() {
		touchButton.setOnClickListener(new MallClickListener(this));
		luckyMoneyItem.setOnClickListener(new MyInforPublishClickListener(this));
		balanceItem.setOnClickListener(new MyInforRedbagClickListener(this));
	}

	/**
	 * Closes the analytics page span opened in onResume under the same logTag.
	 */
	@Override
	public void onPause() {
		MobclickAgent.onPageEnd(logTag);
		super.onPause();
	}

	@Override
	public void onResume() {
		MobclickAgent.onPageStart(logTag);
		super.onResume();
		// Refreshing on each resume picks up login or data changes made while another activity was
		// in front.
		refreshView();
	}

	

	/**
	 * Request codes passed to startActivityForResult: 2 for the device manager, 6 for feedback, 8
	 * for messages and 9 for settings. They must stay distinct so onActivityResult can tell the
	 * callers apart.
	 */
	private final int requestOne = 1, requestDevice = 2, requestGuide = 3, requestFour = 4, 
						requestFeedback = 6,requestFive = 5, requestSeven = 7,
						requestMessage = 8, requestSetting = 9;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK with requestGuide (3) does extra work, repeating the logged-in guide
		// dialogs under the same stored-flag check. Other results fall through to the refresh.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			
			case requestGuide:
					if(MyAPP.getInstance().loggedIn){
				if(!SharedPreferencesTool.getInstance().getGuideMine2(getActivity())){
				SharedPreferencesTool.getInstance().saveGuideMine2(true, getActivity());
				UserGuideDialog dialog = new UserGuideDialog(getActivity(),R.style.UserGuideDialogStyle);
				Window dialogWindow = dialog.getWindow();
				LayoutParams params = new LayoutParams();
				params.x = DisplayUtil.dip2px(getActivity(), 90);
				params.y = DisplayUtil.dip2px(getActivity(), -130);
				dialogWindow.setAttributes(params);
				dialog.setCanceledOnTouchOutside(true);
				dialog.show();
				dialog.setGuideTextView("查看您所获得的红包");
				UserGuideDialog dialog2 = new UserGuideDialog(getActivity(),R.style.UserGuideDialogStyle);
				Window dialogWindow2 = dialog2.getWindow();
				LayoutParams params2 = new LayoutParams();
				params2.x = DisplayUtil.dip2px(getActivity(), -90);
				params2.y = DisplayUtil.dip2px(getActivity(), -130);
				dialogWindow2.setAttributes(params2);
				dialog2.setCanceledOnTouchOutside(true);
				dialog2.show();
				dialog2.setGuideTextView("查看您发布过的数据");
			}
				}
				break;

			default:
				break;
			}

		} else if (resultCode == Activity.RESULT_CANCELED) {
			// This switch has only a default branch, so a cancelled result does nothing beyond the
			// final refresh.
			switch (requestCode) {

			default:
				break;
			}
		}
		// Runs for every result code, so the page reflects any change made in the returning
		// activity.
		refreshView();
	}
	
	@Override
    public void onDestroy() {
		// Drops pending messages so none reach MyInforHandler, which holds this fragment, after
		// destruction.
		handler.removeCallbacksAndMessages(null);
		// Pairs with the registration in onCreate.
		MyAPP.getInstance().localBroadcastManager.unregisterReceiver(loginReceiver);
		super.onDestroy();
	};
	
	/**
	 * Handler built around this fragment. Its queue is cleared in onDestroy.
	 */
	Handler handler =new MyInforHandler(this);
}
