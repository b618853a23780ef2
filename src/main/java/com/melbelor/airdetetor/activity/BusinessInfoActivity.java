/*
 * Shows one shop's detail page: a separately inflated header carries the shop title, address,
 * detector readings, flag icons, website and map rows and an optional real-time panel, and a
 * pull-to-refresh list below it holds the shop's publish records through BusinessInfoAdapter.
 * onCreate takes the shop from the intent, inflates the header, finds every view in initViews and
 * then calls setupContent, which wires the list and the adapter's listeners and fires the first
 * businessInfo and getTVData requests. The replies go to callback objects built with this
 * activity, and bindBusinessData fills the header. Paging continues in loadMoreData from the last
 * loaded publish id. A real-time countdown timer is started when real-time data is bound and on
 * onRestart, and it is cancelled in onPause, onStop and onDestroy.
 */
package com.melbelor.airdetetor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.adapter.BusinessInfoAdapter;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.Business;
import com.melbelor.airdetetor.info.ShopCategory;
import com.melbelor.airdetetor.info.UserInfor;
import com.melbelor.airdetetor.net.OnMyResult;
import com.melbelor.airdetetor.net.UserRequest;
import com.melbelor.airdetetor.refresh.PullToRefreshBase.Mode;
import com.melbelor.airdetetor.refresh.PullToRefreshListView;
import com.melbelor.airdetetor.utils.DisplayUtil;
import com.melbelor.airdetetor.utils.SharedPreferencesTool;
import com.melbelor.airdetetor.utils.WeiChat;
import com.melbelor.airdetetor.utils.Weibo;
import com.melbelor.airdetetor.view.BusinessTitleView;
import com.melbelor.airdetetor.view.DetectorDataView;
import com.melbelor.airdetetor.view.PublishTagsView;
import com.melbelor.airdetetor.view.SelectPicPopupWindow;
import com.melbelor.airdetetor.view.ShopRealTimeDataView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Header widgets are looked up in headerView rather than the activity layout, because the header
 * is added to the list and not to the content view.
 */
public class BusinessInfoActivity extends Activity {
	// 标题
	private TextView titleText;
	// 返回
	private ImageView backButton;
	// 评论
	private ImageView commentButton;
	/**
	 * Both layouts and commentButton share the single clickListener, so that listener has to tell
	 * them apart by the view it receives.
	 */
	private LinearLayout layout1;
	private LinearLayout layout2;
	// 标签
	TextView label1Text, label2Text;
	// 列表
	private ListView listView;
	// 分页
	private int lastPublishId;
	// 提示
	TextView noteText;
	/**
	 * Its drawable is cast to AnimationDrawable in initViews, so the layout must give this image
	 * an animation-list drawable.
	 */
	private ImageView loadingImage;
	// 接口返回数据
	ArrayList<Business> businessList = new ArrayList<Business>();
	/**
	 * Holds each business changed by a comment result at most once; onActivityResult moves a
	 * business that is already present to the end instead of adding it twice.
	 */
	ArrayList<Business> updatedBusinesses = new ArrayList<Business>();
	boolean isRefreshing = false;
	// 动画
	AnimationDrawable loadingAnimation;
	/**
	 * Keeps the last note animation so a new note can cancel one still running instead of two sets
	 * moving noteText at once.
	 */
	private com.nineoldandroids.animation.AnimatorSet noteAnimatorSet;
	// 弹出框
	SelectPicPopupWindow sharePopup;
	// 微信
	WeiChat weChat;
	// 微博
	Weibo weibo;
	// 商家信息
	PullToRefreshListView refreshListView;
	BusinessInfoAdapter businessAdapter;
	/**
	 * Dereferenced by onActivityResult for request code 103 without a null check, so it must be
	 * set before that result arrives.
	 */
	Business currentBusiness;
	/**
	 * The intent's shop_id is used only when no Business extra came with the intent; otherwise the
	 * business's own shop id replaces it.
	 */
	String shopId;
	String distance;
	Business business;
	BusinessTitleView titleView;// 标题，最高的view
	TextView addressText;// 地址view
	DetectorDataView detectorView;// 检测数据view
	RelativeLayout websiteLayout;// 官网网站view
	View websiteDivider;// 官网网站分割线
	TextView publishCountText;// 第几个检测数据view
	LinearLayout headerLayout;
	RelativeLayout mapLayout;// 地图导航view
	// 标签
	ImageView flagImage1, flagImage2, flagImage3;// 三个标签
	private View realTimeDivider;// 实时分割线
	ShopRealTimeDataView realTimeDataView;// 实时数据view
	RefreshCountDownTimer countDownTimer;// 定时器
	/**
	 * "--" means no value yet; bindBusinessData shows a hardware-off message only when all four
	 * real-time values equal "-1".
	 */
	String realTimePm25 = "--";// pm2.5
	String realTimePm10 = "--";// pm10.
	String realTimeNo2 = "--";// NO2
	String realTimeCo = "--";// CO
	RelativeLayout headerView;
	PublishTagsView tagsView;// 标签
	boolean dataLoaded=false;
	/**
	 * onActivityResult replays a comment-button click when a login started with this code returns
	 * RESULT_OK.
	 */
	private final int loginRequestCode = 3;
	String extraText;
	String shareTitle;
	String shareContent;
	String hintText;
	/**
	 * Field initializers run during construction, before onCreate, so these callbacks already
	 * exist when setupContent issues its requests.
	 */
	OnMyResult tvDataCallback = new BusinessInfoResultCallback(this);
	OnMyResult shopDataCallback = new BusinessInfoResultCallback2(this);

	/**
	 * The order matters: headerView is inflated before initViews, which looks up header children
	 * in it, and initViews runs before setupContent, which uses those views.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_info);
        //友盟推送
        PushAgent.getInstance(MyAPP.getInstance().getApplicationContext()).onAppStart();
		Intent intent = getIntent();
		// 获取上一页传来的business
		business = (Business) intent
				.getSerializableExtra("business");
		// 获取 shop_id
		shopId = intent.getStringExtra("shop_id");
		// A Business extra wins over the shop_id extra, and it also supplies the distance.
		if (business != null) {
			shopId = business.getShop_id();
			distance = business.getDistance();
		}
		// 加载列表头部
		headerView = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.business_info_header, null);
		// 界面初始化
		initViews();
		// 内容初始化
		setupContent();
	}

	/**
	 * The adapter is built on businessList itself, so callbacks that change that list need only
	 * refresh the adapter.
	 */
	private void setupContent() {
		businessAdapter = new BusinessInfoAdapter(this, businessList);
		titleText.setText("详情");
		backButton.setOnClickListener(new BusinessInfoConfirmListener(this));
		refreshListView.setOnRefreshListener(new PullRefreshListener(this));
		listView = (ListView) refreshListView.getRefreshableView();
		listView.setDivider(null);
		refreshListView.setScrollingWhileRefreshingEnabled(true);
		// Only pulling at the bottom is enabled, so the pull gesture serves as load-more and never
		// reloads from the top.
		refreshListView.setMode(Mode.PULL_FROM_END);
		listView.setAdapter(businessAdapter);
		listView.addHeaderView(headerView);
		businessAdapter.setOnNeedLoginListening(new NeedLoginListener(this));
		businessAdapter.setOnCommentListening(new CommentClickListener2(this));
		businessAdapter.setOnGoodListening(new GoodClickListener(this));
		businessAdapter.setOnShareListenting(new ShareClickListener4(this));
		businessAdapter.setOnBadListening(new BadClickListener(this));
		// 获取经纬度
		String latitude = MyAPP.getInstance().getLatitude();
		String longitude = MyAPP.getInstance().getLongitude();
		// The first page starts at offset 0 with 20 rows; later pages use the last row's publish
		// id instead, see loadMoreData.
		UserRequest
				.businessInfo(0, 20, shopId, getCurrentUserId(), longitude,
						latitude,businessInfoCallback);
		// Hides the list behind the loading animation until hideLoading is called.
		showLoading();
		UserRequest.getTVData(shopId, tvDataCallback);
		dataLoaded =true;
		Log.i("tv", "//shop id/:" + shopId);
	}

	/**
	 * Fills the header from one Business: the website row appears only with a non-empty URL, the
	 * flags follow the flag strings, and the real-time panel plus a fresh countdown timer appear
	 * only when realTime is true.
	 */
	public void bindBusinessData(Business business, List<ShopCategory> tags,
			String flag1, String flag2, String flag3, double longitude,
			double latitude, boolean isFromSea, String pm25,
			String pm25Updatetime, boolean realTime) {
		if (business.getBusiness_url() != null
				&& !business.getBusiness_url().equals("")) {
			websiteLayout.setVisibility(View.VISIBLE);
			websiteDivider.setVisibility(View.VISIBLE);
		} else {
			websiteLayout.setVisibility(View.GONE);
			websiteDivider.setVisibility(View.GONE);
		}
		// A non-empty pm25Updatetime replaces the business distance. The chosen value goes to
		// bindTitleView, which parses it with Float.valueOf, so whichever string wins must be
		// numeric.
		String dis = pm25Updatetime;
		if (dis != null && !"".equals(dis)) {
			dis = pm25Updatetime;
		} else {
			dis = business.getDistance();
		}
		bindTitleView(titleView, business.getShop_image(),
				business.getShop_rate(), business.getShop_name(),
				business.getCity(), business.getShop_category(),
				business.getShop_price(), business.getScore_key(), dis,
				business.getValid_score(), business.getIs_from_dianping(),business.isHas_detector());
		bindDetectorView(detectorView, business.getPM2_5(), pm25,
				business.getPM2_5_degree(), getPm25Level(pm25),
				business.getCreated_at(), business.getPublish_count(), tags);
		setFlagVisibility(flagImage1, flagImage2, flagImage3, flag1, flag2,
				flag3);
		addressText.setText(business.getShop_address());
		publishCountText.setText(business.getPublish_count());
		websiteLayout.setOnClickListener(new BusinessDianpingClickListener(
				this, business));
		mapLayout.setOnClickListener(new BusinessNaviClickListener(this,
				business, longitude, latitude, isFromSea));
		if (realTime == false) {
			realTimeDataView.setVisibility(View.GONE);
			realTimeDivider.setVisibility(View.GONE);
		} else {
			realTimeDataView.setVisibility(View.VISIBLE);
			realTimeDivider.setVisibility(View.VISIBLE);
			// Counts down 11 seconds in 1-second ticks; each call makes and starts a new timer
			// object.
			countDownTimer = new RefreshCountDownTimer(this, 11000, 1000);
			countDownTimer.start();
			// If all four real-time fields are "-1", the panel shows a hardware-off message;
			// otherwise it shows the four values, including any "--" placeholders.
			if ("-1".equals(realTimePm25) && "-1".equals(realTimePm10)
					&& "-1".equals(realTimeNo2) && "-1".equals(realTimeCo)) {
				realTimeDataView.setTimeTicker("检测硬件暂未开启,无法更新数据");
			} else {
				realTimeDataView.setRealTimeData(realTimePm25, realTimePm10,
						realTimeNo2, realTimeCo);
			}
		}
	}
	// 给关键字加颜色
	final Spanned highlightText(String keyword, String string, String color) {
		// Every occurrence is wrapped, unescaped; for example, keyword "PM" in "PM2.5 high" with
		// color "#ff0000" becomes <font color="#ff0000">PM</font>2.5 high before Html.fromHtml
		// parses it.
		string = string.replace(keyword, "<font color=\"" + color + "\">"
				+ keyword + "</font>");
		return Html.fromHtml(string);
	}

	private void setFlagVisibility(ImageView img1, ImageView img2,
			ImageView img3, String flag1, String flag2, String flag3) {
		// null or "0" hides a flag image and "1" shows it; any other value leaves the current
		// visibility unchanged.
		if (flag1 == null || flag1.equals("0")) {
			img1.setVisibility(View.GONE);

		}
		if (flag1 != null && flag1.equals("1")) {
			img1.setVisibility(View.VISIBLE);
		}
		if (flag2 == null || flag2.equals("0")) {
			img2.setVisibility(View.GONE);
		}
		if (flag2 != null && flag2.equals("1")) {
			img2.setVisibility(View.VISIBLE);
		}
		if (flag3 == null || flag3.equals("0")) {
			img3.setVisibility(View.GONE);
		}
		if (flag3 != null && flag3.equals("1")) {
			img3.setVisibility(View.VISIBLE);
		}
	}

	// 根据数值获取等级
	public String getPm25Level(String pm25) {
		// Thresholds: below 0.05 is 优良, 0.05 to 0.08 inclusive is 偏高 and above 0.08 is 超标; "0.05"
		// therefore gives 偏高. Null, "null" and "" give "", and other non-numeric text makes
		// Float.valueOf throw NumberFormatException.
		String pm25result = "";
		if (null != pm25 && !pm25.equals("null") && !pm25.equals("")) {
			float pm25Value = Float.valueOf(pm25);
			if (pm25Value < 0.05) {
				pm25result = "优良";
			} else if (pm25Value >= 0.05 && pm25Value <= 0.08) {
				pm25result = "偏高";
			} else if (pm25Value > 0.08) {
				pm25result = "超标";
			}
		}
		return pm25result;
	}

	// 赋值
	public void bindTitleView(BusinessTitleView businessTitleView,
			String headImg, String rate, String name, String region,
			String type, String price, String level, String distance,
			String validScore, String fromDianping,boolean has_detector) {
		// 头像
		businessTitleView.setBusinessHead(headImg);
		// 名字
		businessTitleView.setBusnessName(name);
		// 区域
		businessTitleView.setBusnessRegion(region);
		// 类型
		businessTitleView.setBusnessType(type);
		// 价格
		businessTitleView.setBusnessPrice(price, fromDianping);
		// 环保
		businessTitleView.setBusnessLevel(level);
		// 星星
		businessTitleView.setBusinessStars(rate, fromDianping);
		
		// The distance is rounded to one decimal below; null or non-numeric text makes
		// Float.valueOf throw.
		businessTitleView.setRealTime(has_detector);
		// 距离判断单位
		float distanceValue = Float.valueOf(distance);
		// 四舍五入
		float distanceResult = (float) Math.round(distanceValue * 10) / 10;
		// 大于10的取整
		if (distanceResult >= 10) {
			// Example: 12.46 becomes round(124.6)=125, then 12.5, which is at least 10 and so
			// rounds to 13.
			distanceResult = Math.round(distanceResult);
		}
		// A small distance such as 0.04 rounds to 0, so it is raised to 0.1 and a zero distance is
		// never shown.
		if (distanceResult == 0) {
			distanceResult = 0.1f;
		}
		// String.valueOf on a float keeps a decimal, so 13 is displayed as "13.0".
		distance = String.valueOf(distanceResult);
		businessTitleView.setBusnessDistance(distance);
	}

	// 格式化时间
	public String formatDateTime(String dateTime) {
		String date = "";
		// Null input gives an empty string, which formatTimeAgo later passes through unchanged
		// because its length is not 19.
		if (dateTime == null) {
			return "";
		} else {
			// 格式化
			SimpleDateFormat sDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd'T'HH:mm:ss");
			Date dates = null;
			try {
				// Expects a literal T between date and time; the output swaps it for a space,
				// giving the 19-character form formatTimeAgo checks for.
				dates = sDateFormat.parse(dateTime);
			} catch (ParseException e) {
				e.printStackTrace();
				// A string that cannot be parsed also yields "", so callers cannot tell it apart
				// from a null input.
				return "";
			}
			SimpleDateFormat outFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			date = outFormat.format(dates);
		}
		return date;
	}

	// 获取空气质量
	public String getAirQualityGrade(String aqi) {
		// Maps Chinese air-quality labels to four grades; 中度污染 falls into 差, not 中, and null or
		// any unknown label gives "".
		String grade = "";
		if ("空气良好".equals(aqi)) {
			grade = "优";
		} else if ("空气正常".equals(aqi)) {
			grade = "良";
		} else if ("轻度污染".equals(aqi)) {
			grade = "中";
		} else if ("重度污染".equals(aqi) || "严重污染".equals(aqi)
				|| "不宜生存".equals(aqi) || "中度污染".equals(aqi)) {
			grade = "差";
		}

		return grade;
	}

	/**
	 * The first row shows tvValue with a grade from the aqi label, flagged true only for a real
	 * reading. The second row shows pmValue with the grade the caller computed and a fixed 刚刚
	 * time.
	 */
	public void bindDetectorView(DetectorDataView detectorView,
			String tvValue, String pmValue, String aqi, String grade,
			String time, String count, List<ShopCategory> tags) {
		// The ISO time is first converted to the 19-character form and then to a relative label; a
		// failed parse leaves "" all the way through.
		String date = formatDateTime(time);
		date = formatTimeAgo(date);
		if (TextUtils.isEmpty(tvValue)) {
			tvValue = "--";
		}
		// Besides null and empty, the literal text "null" also counts as missing.
		if (TextUtils.isEmpty(pmValue) || pmValue == null
				|| pmValue.equals("null") || pmValue.equals("")) {
			pmValue = "--";
		}
		String grade1 = getAirQualityGrade(aqi);
		if (tvValue.equals("--") || tvValue.equals("-1")) {
			detectorView.setPM("--", date, grade1, false);
		} else {
			detectorView.setPM(tvValue, date, grade1, true);
		}
		detectorView.setQUAN(pmValue, "刚刚", grade, false);
		detectorView.setDetectorCount(count);
		// 设置标签
		if (tags == null || tags.size() == 0) {
			detectorView.setNoteVisibility(false);
		} else {
			detectorView.setNoteVisibility(true);
			detectorView.setTapsInfos(tags, count);
		}
	}

	/**
	 * Converts a 19-character timestamp into a relative label. Anything under an hour ago gives
	 * 刚刚, under a day gives 今天, and later times give whole days with 天前 (for example, 50 hours
	 * gives 2天前). Inputs of any other length are returned unchanged.
	 */
	public static String formatTimeAgo(String eventTime) {
		if (eventTime.length() == 19) {
			try {
				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				ParsePosition pos = new ParsePosition(0);
				Date currentTime_2 = formatter.parse(eventTime, pos);
				long time = (new Date()).getTime()
						- currentTime_2.getTime();
				// Integer division truncates, so 90 minutes gives time/60000 = 90, failing the
				// minutes test, and time/3600000 = 1, which gives 今天. A time up to a day in the
				// future also lands on 今天, because the hour quotient is 0.
				if (time / 1000 < 10 && time / 1000 >= 0) {
					return "刚刚";
				} else if (time / 1000 < 60 && time / 1000 > 0) {
					int sec = (int) ((time % 60000) / 1000);
					return "刚刚";
				} else if (time / 60000 < 60 && time / 60000 > 0) {
					int minu = (int) ((time % 3600000) / 60000);
					return "刚刚";
				} else if (time / 3600000 < 24 && time / 3600000 >= 0) {
					int hh = (int) (time / 360000);
					return "今天";
				} else if (time / 86400000 < 3 && time / 86400000 >= 0) {
					int day = (int) (time / 86400000);
					return day + "天前";
				} else {
					int diff = (int) (time / 86400000);
					return diff + "天前";
				}
			} catch (Exception e) {
				// 解析失败时返回原字符串
			}
		}
		return eventTime;
	}

	// 加载更多数据
	final void loadMoreData() {
		// A null publish id on the last row sends no request and schedules BusinessRefreshTask 400
		// ms later. Otherwise that id must parse as an integer for Integer.valueOf, and an empty
		// list restarts from 0 like the first page.
		if (businessList.size() > 0) {
			if (businessList.get(businessList.size() - 1).getPublish_id() == null) {
				Handler handler = new Handler();
				handler.postDelayed(new BusinessRefreshTask(this), 400);
				return;
			}
			lastPublishId = Integer.valueOf(businessList
					.get(businessList.size() - 1).getPublish_id());
		} else {
			lastPublishId = 0;
		}
		// 获取经纬度
		String latitude = MyAPP.getInstance().getLatitude();
		String longitude = MyAPP.getInstance().getLongitude();
		UserRequest.businessInfo(lastPublishId, 20, shopId,
				getCurrentUserId(), longitude, latitude,
				loadMoreCallback);
	}

	/**
	 * The page name passed here must match the one in onPause so the analytics page span closes.
	 */
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("BusinessInfoActivity"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("BusinessInfoActivity");
		MobclickAgent.onPause(this);
		// The timer is cancelled here and again in onStop and onDestroy; cancelling it more than
		// once is harmless.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	protected void onStop() {
		super.onStop();
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}

	}

	/**
	 * Plays n2, then n3, then n1: the note rises 40dp to the list's bottom edge in 450 ms, holds
	 * for 800 ms, then drops 40dp back out, 1700 ms in all. The positions use the list height, so
	 * noteText must share the list's coordinate space.
	 */
	public void showNoteAnimation(String note) {
		// 设置文本
		noteText.setText(note);
		com.nineoldandroids.animation.ObjectAnimator n1 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(noteText, "y", new float[]{refreshListView.getHeight(),
				refreshListView.getHeight()
						+ DisplayUtil.dip2px(this, 40)});
		n1.setDuration(450);
		com.nineoldandroids.animation.ObjectAnimator n2 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(noteText, "y", new float[]{refreshListView.getHeight()
				+ DisplayUtil.dip2px(this, 40), refreshListView.getHeight()});
		n2.setDuration(450);
		com.nineoldandroids.animation.ObjectAnimator n3 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(noteText, "y", new float[]{refreshListView.getHeight(),
				refreshListView.getHeight()});
		n3.setDuration(800);
		// 执行动画
		com.nineoldandroids.animation.AnimatorSet animatorSet = new com.nineoldandroids.animation.AnimatorSet();
		// 先判断是否处于运行状态
		if (noteAnimatorSet != null && noteAnimatorSet.isRunning()) {
			noteAnimatorSet.cancel();
		}
		noteAnimatorSet = animatorSet;
		// 执行动画部分
		animatorSet.play(n2).before(n3);
		animatorSet.play(n1).after(n3);
		// 监听执行动画状态的监听器
		animatorSet.addListener(new TipAnimationListener(this));
		// 设置插值器
		animatorSet.setInterpolator(new AccelerateInterpolator());
		// 开始执行动画
		animatorSet.start();
	}

	/**
	 * Hides the list and starts the frame animation; hideLoading reverses both, and the two are
	 * called as a pair.
	 */
	public void showLoading() {
		refreshListView.setVisibility(View.GONE);
		loadingImage.setVisibility(View.VISIBLE);
		loadingAnimation.start();
	}

	public void hideLoading() {
		refreshListView.setVisibility(View.VISIBLE);
		loadingImage.setVisibility(View.GONE);
		loadingAnimation.stop();
	}

	/**
	 * Returns null when no user is stored, and the requests are sent with that null id.
	 */
	public String getCurrentUserId() {
		SharedPreferencesTool share = SharedPreferencesTool.getInstance();
		UserInfor user = share.getUser(MyAPP.getInstance());
		String id;
		if (user == null) {
			id = null;
		} else {
			id = user.id;
		}
		return id;

	}
	/**
	 * Declared between methods, but it is still initialised during construction along with the
	 * other fields, before onCreate runs.
	 */
	OnMyResult loadMoreCallback = new BusinessDetailResultCallback(this);

	/**
	 * Throws ClassCastException if the loading image's drawable is not an AnimationDrawable;
	 * headerView must already be inflated.
	 */
	private void initViews() {
		loadingImage = (ImageView) findViewById(R.id.loading);
		loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
		// PClistview
		refreshListView = (PullToRefreshListView) findViewById(R.id.refresh_listview);
		// titlebar
		titleText = (TextView) findViewById(R.id.msg_title);
		backButton = (ImageView) findViewById(R.id.back);
		// layout
		layout1 = (LinearLayout) findViewById(R.id.layout1);
		layout2 = (LinearLayout) findViewById(R.id.layout2);
		// text
		label1Text = (TextView) findViewById(R.id.label1);
		label2Text = (TextView) findViewById(R.id.label2);
		// imageview
		commentButton = (ImageView) findViewById(R.id.msg_comment);
		// 点击事件
		layout1.setOnClickListener(clickListener);
		layout2.setOnClickListener(clickListener);
		commentButton.setOnClickListener(clickListener);
		// 提示
		noteText = (TextView) findViewById(R.id.note_text);
		// 标题View
		titleView = (BusinessTitleView) headerView
				.findViewById(R.id.pc_title_view);
		// 地址
		addressText = (TextView) headerView.findViewById(R.id.pc_address);
		// 检测数据
		detectorView = (DetectorDataView) headerView
				.findViewById(R.id.pc_detector_data);
		// 网站
		websiteLayout = (RelativeLayout) headerView
				.findViewById(R.id.pc_website_linyout);
		websiteDivider = (View) headerView.findViewById(R.id.pc_website_divide);
		// publish count
		publishCountText = (TextView) headerView
				.findViewById(R.id.pc_publish_count_text);
		// 标题外层
		headerLayout = (LinearLayout) headerView
				.findViewById(R.id.pc_title_layout);
		// 导航
		mapLayout = (RelativeLayout) headerView
				.findViewById(R.id.pc_address_layout);
		// flaag图
		flagImage1 = (ImageView) headerView.findViewById(R.id.pc_flag_image_1);
		flagImage2 = (ImageView) headerView.findViewById(R.id.pc_flag_image_2);
		flagImage3 = (ImageView) headerView.findViewById(R.id.pc_flag_image_3);
		// 实时
		realTimeDataView = (ShopRealTimeDataView) headerView
				.findViewById(R.id.realtime_data_view);
		realTimeDivider = (View) headerView.findViewById(R.id.realtime_divida);

	}

	OnMyResult commentCallback = new EmptyResultListener(this);
	protected void onRestart() {
		super.onRestart();
		Log.i("sssss", "onRestart");
		// onRestart follows onStop, which cancelled the old timer, so a new 11-second timer
		// replaces it here whether or not the real-time panel is shown.
		countDownTimer = new RefreshCountDownTimer(this, 11000, 1000);
		countDownTimer.start();
	}
	// 外部点击事件
	View.OnClickListener clickListener = new RecommendClickListener(this);
	View.OnClickListener itemClickListener = new BusinessShareClickListener(this);

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// This branch does not check resultCode and reads data, its extras and its "bundle" extra
		// without null checks, so the comment screen must always return them.
		if (requestCode == 103) {
			Bundle bundle = data.getExtras();
			String commentCount = bundle.getString("commentCount");
			String win = bundle.getString("win");
			String lost = bundle.getString("lost");
			String attribute = bundle.getString("attribute");
			Bundle bundle2 = data.getBundleExtra("bundle");
			List list = (List) bundle2
					.getSerializable("data");
			// add data
			List ll = currentBusiness.getComment().getData();
			for (int i = 0; i < list.size(); i++) {
				ll.add(list.get(i));
			}
			// update
			currentBusiness.getComment().setCount(commentCount);
			currentBusiness.setWin(win);
			currentBusiness.setLost(lost);
			currentBusiness.setAttribute(attribute);
			currentBusiness.getComment().setData(ll);
			// The remove-then-add step moves an already tracked business to the end, so each
			// appears once in the order it was last updated.
			if (!updatedBusinesses.contains(currentBusiness)) {
				updatedBusinesses.add(currentBusiness);
			} else {
				updatedBusinesses.remove(currentBusiness);
				updatedBusinesses.add(currentBusiness);
			}
			businessAdapter.refresh();
		}
		// After a successful login, the original comment tap is replayed so the user continues
		// without tapping again.
		if (resultCode == RESULT_OK && requestCode == loginRequestCode) {
			commentButton.callOnClick();
		}
	}
	OnMyResult businessInfoCallback = new BusinessDetailResultListener(
			this);

	// Weibo answers a share by starting the activity that sent it again.
	@Override
	protected void onNewIntent(Intent intent) {
		// The shared Weibo instance is bound to this activity again before it handles the returned
		// intent.
		super.onNewIntent(intent);
		Weibo.getInstance().weiboInitialize(this);
		Weibo.getInstance().setHandleWeiboResponse(intent, Weibo.getInstance());
	}
}
