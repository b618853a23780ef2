/*
 * Builds the "mine" page. onCreate inflates the layout once and keeps it in rootView, so
 * onCreateView reuses that same tree and only refreshes it. refreshUI reads app.loggedIn and the
 * online user held by UserInforManager to fill the count, balance and message icon. It then makes
 * this fragment the click handler for six list rows; onClick either shows a not-logged-in toast or
 * opens the matching activity. One-time guide dialogs are shown from onViewCreated and again after
 * an OK result for request code 3, each gated by a flag saved through SharedPreferencesTool.
 */
package com.melbelor.airdetetor.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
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
import com.melbelor.airdetetor.utils.SharedPreferencesTool;
import com.melbelor.airdetetor.utils.UserInforManager;
import com.melbelor.airdetetor.view.MyPageListItem;
import com.melbelor.airdetetor.view.MyPageTopView;
import com.melbelor.airdetetor.view.UserGuideDialog;
import com.umeng.analytics.MobclickAgent;

public class NewUserInforFragment extends Fragment implements
		View.OnClickListener {

	/**
	 * Set to this fragment in onCreate. onDestroy clears it only while it still points at this
	 * fragment, so an older fragment being destroyed does not wipe a newer one's reference.
	 */
	private static NewUserInforFragment instance;

	/**
	 * Page name reported to MobclickAgent in onResume and onPause, bracketing the time this page
	 * is shown.
	 */
	private final String pageName = "MyInforFragment";
	private UserInforManager userInforManager;

	private View rootView;

	private UserInforManager.ExtraUserInforCallback extraCallback = new ExtraInforCallback(
			this);

	/**
	 * Request codes passed to startActivityForResult. Setting, feedback, device and message
	 * launches use nine, six, two and eight; onActivityResult reacts only to requestCodeThree.
	 */
	private final int requestCodeOne = 1;
	private final int requestCodeTwo = 2;
	private final int requestCodeThree = 3;
	private final int requestCodeFour = 4;
	private final int requestCodeSix = 6;
	private final int requestCodeFive = 5;
	private final int requestCodeSeven = 7;
	private final int requestCodeEight = 8;
	private final int requestCodeNine = 9;

	// 头部
	MyPageTopView topView;
	MyPageListItem countItem; // 数据条数
	MyPageListItem accountItem; // 余额
	MyPageListItem messageItem; // 消息
	MyPageListItem deviceItem; // 我的设备
	MyPageListItem recordItem; // 我的记录
	MyPageListItem settingItem; // 设置
	MyPageListItem feedbackItem; // 反馈
	MyPageListItem webItem;
	ImageButton backButton;

	MyAPP app;

	/**
	 * Handler built around this fragment. onDestroy removes all its pending callbacks and messages
	 * so none run after the fragment is gone.
	 */
	Handler handler = new UserInforRefreshHandler(this);

	public NewUserInforFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		app = MyAPP.getInstance();
		// Inflated here with no parent rather than in onCreateView, so initViews and
		// setClickListeners in onCreate can already find the views; onCreateView then returns this
		// same tree.
		rootView = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_new_my_infor, null);

		initViews();
		setClickListeners();

	}

	/**
	 * When logged in, binds the app's user key to the shared UserInforManager. It then registers
	 * extraCallback and requests base info for the current user. Called only after an OK result
	 * for request code 3.
	 */
	private void initUserInforManager() {
		userInforManager = UserInforManager.getInstance();
		if (app.loggedIn) {
			userInforManager.setUserKey(app.userKey);
		}
		HttpAaynClient.HttpLogInfor("userInforManagerInit  curUser  "
				+ userInforManager.getCurUser());
		userInforManager.setExtraUserInforCallback(extraCallback);
		userInforManager.getHttpUserBaseInfo(userInforManager.getCurUser());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Taken only if rootView is null; normally onCreate has already inflated it.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_new_my_infor, null);
		}

		// Runs on every view creation, so the reused tree reflects the current login state.
		refreshUI();
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		showGuideDialogs();
	}

	/**
	 * Each branch runs at most once while its saved flag is unset. The flag is saved as true
	 * before the dialogs are built, so a later call skips them.
	 */
	private void showGuideDialogs() {
		if (MyAPP.getInstance().loggedIn) {
			if (!SharedPreferencesTool.getInstance().getGuideMine2(
					getActivity())) {
				SharedPreferencesTool.getInstance().saveGuideMine2(true,
						getActivity());
				UserGuideDialog userGuideDialog = new UserGuideDialog(
						getActivity(), R.style.guide_dialog);
				Window mdialogWindow = userGuideDialog.getWindow();
				android.view.WindowManager.LayoutParams lp = new android.view.WindowManager.LayoutParams();
				// The two logged-in guides are offset 90 dp to one side and 90 dp to the other. y
				// is minus (half the screen height less 183 dp); for example, with a 1920 px tall
				// screen and dip2px(183) returning 549, y = -(960 - 549) = -411.
				lp.x = DisplayUtil.dip2px(getActivity(), 90);
				DisplayMetrics d = new DisplayMetrics();
				getActivity().getWindowManager().getDefaultDisplay()
						.getMetrics(d);
				lp.y = -(d.heightPixels / 2 - DisplayUtil.dip2px(getActivity(),
						183));
				mdialogWindow.setAttributes(lp);
				userGuideDialog.setCanceledOnTouchOutside(true);
				userGuideDialog.show();
				userGuideDialog.setGuideTextView("查看您所获得的红包");
				UserGuideDialog userGuideDialog2 = new UserGuideDialog(
						getActivity(), R.style.guide_dialog);
				Window mdialogWindow2 = userGuideDialog2.getWindow();
				android.view.WindowManager.LayoutParams lp2 = new android.view.WindowManager.LayoutParams();
				lp2.x = DisplayUtil.dip2px(getActivity(), -90);
				DisplayMetrics d2 = new DisplayMetrics();
				getActivity().getWindowManager().getDefaultDisplay()
						.getMetrics(d2);
				lp2.y = -(d2.heightPixels / 2 - DisplayUtil.dip2px(
						getActivity(), 183));
				mdialogWindow2.setAttributes(lp2);
				userGuideDialog2.setCanceledOnTouchOutside(true);
				userGuideDialog2.show();
				userGuideDialog2.setGuideTextView("查看您发布过的数据");
			}
		} else {
			// When logged out, a single guide with x = 0 points at the login area, using 213 dp
			// instead of 183 dp in the same y formula.
			if (!SharedPreferencesTool.getInstance().getGuideMine(getActivity())) {
				SharedPreferencesTool.getInstance().saveGuideMine(true, getActivity());
				
				UserGuideDialog userGuideDialog = new UserGuideDialog(
						getActivity(), R.style.guide_dialog);
				Window mdialogWindow = userGuideDialog.getWindow();
				android.view.WindowManager.LayoutParams lp = new android.view.WindowManager.LayoutParams();
				lp.x = 0;
				DisplayMetrics d = new DisplayMetrics();
				getActivity().getWindowManager().getDefaultDisplay()
						.getMetrics(d);
				lp.y = -(d.heightPixels / 2 - DisplayUtil.dip2px(getActivity(),
						213));
				mdialogWindow.setAttributes(lp);
				userGuideDialog.setCanceledOnTouchOutside(true);
				userGuideDialog.show();
				userGuideDialog.setGuideTextView("登录后可使用更多功能");
				userGuideDialog.setGuideTitle("登陆/注册");
				userGuideDialog.setStyles(true);
			}
		}
	}

	private void initViews() {
		topView = (MyPageTopView) rootView.findViewById(R.id.mypage_topview);
		countItem = (MyPageListItem) rootView
				.findViewById(R.id.mine_list_count);
		accountItem = (MyPageListItem) rootView
				.findViewById(R.id.mine_list_account);
		messageItem = (MyPageListItem) rootView
				.findViewById(R.id.mine_list_messages);
		recordItem = (MyPageListItem) rootView
				.findViewById(R.id.mine_list_record);
		settingItem = (MyPageListItem) rootView
				.findViewById(R.id.mine_list_setting);
		feedbackItem = (MyPageListItem) rootView
				.findViewById(R.id.mine_list_feedback);
		webItem = (MyPageListItem) rootView.findViewById(R.id.mine_list_web);
		deviceItem = (MyPageListItem) rootView
				.findViewById(R.id.mine_list_device);

		backButton = (ImageButton) rootView.findViewById(R.id.imgbtn_back);

		// Touch and top-view listeners are attached here, during onCreate, so they are in place
		// before the tree is first shown.
		setTopViewListener();
		setBackTouchListener();
		initRoot(rootView);
		initExtra();
	}

	private void setBackTouchListener() {
		backButton.setOnTouchListener(new OverlayTouchListener(this));
	}

	private void setTopViewListener() {
		topView.setOnMyVlickListener(new UserInforClickCallback(this));
	}

	private void initRoot(View rootView) {
	}

	private void initExtra() {

	}

	/**
	 * The back button, count row and balance row get their own listener objects here rather than
	 * onClick. refreshUI never resets these three.
	 */
	private void setClickListeners() {

		backButton.setOnClickListener(new MallLinkClickListener(this));
		countItem.setOnClickListener(new PublishRecordClickListener(this));
		accountItem.setOnClickListener(new RedbagDetailClickListener(this));

	}

	@Override
	public void onClick(View arg0) {

		int id = arg0.getId();
		Intent intent = new Intent();

		// When logged out, only the setting row opens an activity; every other row listed here
		// shows a login toast.
		if(!app.loggedIn){
			switch (id) {
				case R.id.mine_list_count:
					Toast.makeText(getActivity(), "亲，还没有登录哦~", Toast.LENGTH_SHORT).show();
					break;

				case R.id.mine_list_record:
					Toast.makeText(getActivity(), "亲，还没有登录哦~", Toast.LENGTH_SHORT).show();
					break;

				case R.id.mine_list_setting:
					intent.setClass(getActivity(), SettingActivity.class);
					startActivityForResult(intent, requestCodeNine);
					HttpAaynClient.HttpLogInfor("turn to setting activity");
					break;

				case R.id.mine_list_feedback:
					Toast.makeText(getActivity(), "亲，还没有登录哦~", Toast.LENGTH_SHORT).show();
					break;

				case R.id.mine_list_device:
					Toast.makeText(getActivity(), "亲，还没有登录哦~", Toast.LENGTH_SHORT).show();
					break;
				case R.id.mine_list_messages:
					Toast.makeText(getActivity(), "亲，还没有登录哦~", Toast.LENGTH_SHORT).show();
					break;
				case R.id.mine_list_web:
					Toast.makeText(getActivity(), "亲，还没有登录哦~", Toast.LENGTH_SHORT).show();
					break;
			}
		}else {
			switch (id) {
				case R.id.mine_list_count:
					MobclickAgent.onEvent(getActivity(), "APP_COUNT_LUCKYMONEYLIST_ACCESS");

					// Count and record rows use startActivity, so no result comes back for them.
					startActivity(new Intent(getActivity(), publishRecordActivity.class));
					break;

				case R.id.mine_list_record:
					startActivity(new Intent(getActivity(), RecordActivity.class));
					break;

				case R.id.mine_list_setting:
					intent.setClass(getActivity(), SettingActivity.class);
					startActivityForResult(intent, requestCodeNine);
					HttpAaynClient.HttpLogInfor("turn to setting activity");
					break;

				case R.id.mine_list_feedback:
					MobclickAgent.onEvent(getActivity(), "APP_COUNT_FEEDBACK_ACCESS");

					intent.setClass(getActivity(), FeedBackActivity.class);
					startActivityForResult(intent, requestCodeSix);
					break;

				case R.id.mine_list_device:
					MobclickAgent.onEvent(getActivity(), "APP_COUNT_INSTRUMENTCONSOLE_ACCESS");

					// Whatever checkBluetoothState returns, the device manager opens only if the
					// device reports Bluetooth LE support; otherwise a toast shows.
					if (app.checkBluetoothState()) {
						if (getActivity().getPackageManager()
								.hasSystemFeature(
										PackageManager.FEATURE_BLUETOOTH_LE)) {
							intent.setClass(getActivity(),
									DeviceManagerActivity.class);
							startActivityForResult(intent, requestCodeTwo);
						} else {
							Toast.makeText(
									getActivity(),
									getString(R.string.app_device_ble_unsupport),
									Toast.LENGTH_SHORT).show();
						}
					} else {
						if (getActivity().getPackageManager()
								.hasSystemFeature(
										PackageManager.FEATURE_BLUETOOTH_LE)) {
							intent.setClass(getActivity(),
									DeviceManagerActivity.class);
							startActivityForResult(intent, requestCodeTwo);
						} else {
							Toast.makeText(
									getActivity(),
									getString(R.string.app_device_ble_unsupport),
									Toast.LENGTH_SHORT).show();
						}
					}

					break;
				case R.id.mine_list_messages:
					MobclickAgent.onEvent(getActivity(), "APP_COUNT_MESSAGE_ACCESS  UMENG");
					intent.setClass(getActivity(), MessageActivity.class);
					startActivityForResult(intent, requestCodeEight);
					break;
				case R.id.mine_list_web:
					intent.setClass(getActivity(), WebViewActivity.class);
					// Appends "?user_id=" and MyAPP.userId to the stored base URL without
					// encoding. For example, base B with user id c1 gives B?user_id=c1.
					String url = SharedPreferencesTool.getInstance().getStringUrl(MyAPP.getInstance()) + "?user_id="+ MyAPP.getInstance().userId;
					intent.putExtra("url", url);
					Log.i("UserInforWeb", "" + url);
					startActivity(intent);
					break;
			}
		}


	}

	public void refreshUI() {
		HttpAaynClient.HttpLogInfor("refushUI is login? " + app.loggedIn);
		// These view fields stay null until initViews runs. The check guards only the text and
		// icon updates; the listener lines at the end sit outside it.
		if (topView != null && countItem != null && accountItem != null) {
			MyPageTopView myTopView = (MyPageTopView) rootView
					.findViewById(R.id.mypage_topview);
			myTopView.setViewMode(app.loggedIn);
			userInforManager = UserInforManager.getInstance();
			// A logged-in user whose online info is not loaded yet falls into the zero-value
			// branch, the same as a logged-out user.
			if (app.loggedIn && userInforManager.getOnLineUserInfor() != null) {
				HttpAaynClient.HttpLogInfor("login ed refush ui");
				myTopView.setInfors(userInforManager.getOnLineUserInfor());

				countItem.setItemText(""
						+ userInforManager.getOnLineUserInfor().getCount()
						+ "条");
				accountItem.setItemText("￥"
						+ userInforManager.getOnLineUserInfor().getAccount());

				// Any non-zero sum of unread comments, wins and losses switches the message icon
				// to the red-dot drawable; for example 0 + 2 + 0 = 2 shows the dot.
				int commentCount = app.userInfo.unread_comment_count
						+ app.userInfo.win_count + app.userInfo.lost_count;
				if (commentCount != 0) {
					messageItem.setItemImageResource(R.drawable.message_redpot);
				} else {
					messageItem.setItemImageResource(R.drawable.message);
				}

			} else {
				// Shows zero values. The listeners cleared here are set again just below, and
				// onClick then handles the logged-out case itself.
				countItem.setItemText("0条");
				accountItem.setItemText("￥0.0");
				messageItem.setItemImageResource(R.drawable.message);
				recordItem.setOnClickListener(null);
				settingItem.setOnClickListener(null);
				messageItem.setOnClickListener(null);
				deviceItem.setOnClickListener(null);
				feedbackItem.setOnClickListener(null);
				webItem.setOnClickListener(null);
			}
		}

		// set All Listener;
		recordItem.setOnClickListener(this);
		settingItem.setOnClickListener(this);
		messageItem.setOnClickListener(this);
		deviceItem.setOnClickListener(this);
		feedbackItem.setOnClickListener(this);
		webItem.setOnClickListener(this);

	}

	@Override
	public void onPause() {
		MobclickAgent.onPageEnd(pageName);
		super.onPause();
	}

	@Override
	public void onResume() {
		MobclickAgent.onPageStart(pageName);
		super.onResume();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result for request code 3 re-initialises the user manager and may show the
		// logged-in guides. Every OK result then refreshes the UI.
		if (resultCode == getActivity().RESULT_OK) {
			HttpAaynClient.HttpLogInfor("onActivityResult OK");

			switch (requestCode) {
			case requestCodeThree:
				initUserInforManager();
				if (MyAPP.getInstance().loggedIn) {
					if (!SharedPreferencesTool.getInstance().getGuideMine2(
							getActivity())) {
						SharedPreferencesTool.getInstance().saveGuideMine2(
								true, getActivity());
						UserGuideDialog userGuideDialog = new UserGuideDialog(
								getActivity(), R.style.guide_dialog);
						Window mdialogWindow = userGuideDialog.getWindow();
						android.view.WindowManager.LayoutParams lp = new android.view.WindowManager.LayoutParams();
						lp.x = DisplayUtil.dip2px(getActivity(), 90);
						DisplayMetrics d = new DisplayMetrics();
						getActivity().getWindowManager().getDefaultDisplay()
								.getMetrics(d);
						lp.y = -(d.heightPixels / 2 - DisplayUtil.dip2px(
								getActivity(), 183));
						mdialogWindow.setAttributes(lp);
						userGuideDialog.setCanceledOnTouchOutside(true);
						userGuideDialog.show();
						userGuideDialog.setGuideTextView("查看您所获得的红包");
						UserGuideDialog userGuideDialog2 = new UserGuideDialog(
								getActivity(), R.style.guide_dialog);
						Window mdialogWindow2 = userGuideDialog2.getWindow();
						android.view.WindowManager.LayoutParams lp2 = new android.view.WindowManager.LayoutParams();
						lp2.x = DisplayUtil.dip2px(getActivity(), -90);
						DisplayMetrics d2 = new DisplayMetrics();
						getActivity().getWindowManager().getDefaultDisplay()
								.getMetrics(d2);
						lp2.y = -(d.heightPixels / 2 - DisplayUtil.dip2px(
								getActivity(), 183));
						mdialogWindow2.setAttributes(lp2);
						userGuideDialog2.setCanceledOnTouchOutside(true);
						userGuideDialog2.show();
						userGuideDialog2.setGuideTextView("查看您发布过的数据");
					}
				}
				break;
			}
			refreshUI();
		} else if (resultCode == getActivity().RESULT_CANCELED) {
			HttpAaynClient.HttpLogInfor("onActivityResult CANCELED");
			switch (requestCode) {

			}
		}

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			HttpAaynClient.HttpLogInfor("user infor fragment hidden");
		} else {
			HttpAaynClient.HttpLogInfor("user infor fragment show");
			// A fragment toggled by hide and show gets no new onCreateView, so showing it again
			// refreshes here.
			refreshUI();
		}
	}

	@Override
	public void onDestroy() {
		// Drops everything still queued on the handler before the fragment is torn down.
		handler.removeCallbacksAndMessages(null);
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

}
