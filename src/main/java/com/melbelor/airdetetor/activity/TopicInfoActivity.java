/*
 * Shows one topic article in a WebView with collect, like ("win"), share and back controls, plus
 * an auto-scrolling pager of recommended articles. onCreate reads the topic data from the
 * launching intent and starts the recommendation request and a background bitmap loader thread. It
 * then builds the views and loads the tracking URL made by buildUrl. Collect and like need a
 * login: when logged out they open a login dialog for a result, and onActivityResult retries the
 * request if the user is logged in by then. Leaving by the back button or system back returns
 * result code 12132 with the three flags and the launch topic id.
 */
package com.melbelor.airdetetor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.RecnmmemdedArticlesInfo;
import com.melbelor.airdetetor.info.RecommentedArticale;
import com.melbelor.airdetetor.net.OnMyResult;
import com.melbelor.airdetetor.net.UserRequest;
import com.melbelor.airdetetor.utils.WeiChat;
import com.melbelor.airdetetor.utils.Weibo;
import com.melbelor.airdetetor.view.SelectPicPopupWindow;
import com.melbelor.airdetetor.view.carouselview.AutoScrollViewPager;
import com.melbelor.airdetetor.view.carouselview.indicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class TopicInfoActivity extends Activity implements View.OnClickListener {
	private WebViewClient webViewClient;
	private WebChromeClient webChromeClient;
	private WebView webView;
	ImageView collectButton;
	private ImageView shareButton;
	private ImageView backButton;
	private RelativeLayout rootLayout;
	TextView winCountText;
	AutoScrollViewPager autoScrollPager;
	CirclePageIndicator pageIndicator;
	boolean isCollect;
	boolean isWin;
	boolean isWin2;
	private int savedTopicId;
	String url;
	String imageUrl;
	Bitmap bitmap;
	int topicId;
	boolean errorFlag, loadingFlag;
	private boolean isCollected;
	private boolean isWinned;
	int winCount;
	RelativeLayout reloadLayout;
	ProgressBar progressBar;
	RelativeLayout bottomLayout;
	String openFrom;
	SelectPicPopupWindow sharePopup;
	Weibo weibo;
	WeiChat weiChat;
	String topicName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topic_info);
		openFrom = getIntent().getStringExtra("open_from");
		url = getIntent().getStringExtra("url");
		// A missing "id" extra gives 0; missing booleans give false and a missing win count gives
		// 0.
		topicId = getIntent().getIntExtra("id", 0);
		// topicId is package-private and can be set from elsewhere in the package. savedTopicId
		// keeps the launch value for the result intent.
		savedTopicId = topicId;
		isCollected = getIntent().getBooleanExtra("is_collect", false);
		isWinned = getIntent().getBooleanExtra("is_win", false);
		winCount = getIntent().getIntExtra("win_count", 0);
		topicName = getIntent().getStringExtra("name");
		imageUrl = getIntent().getStringExtra("image");
		// 获取推荐信息
		UserRequest.getRecommendedArticles(recommendCallback);
		Log.i("bitmap", "bitmap" + imageUrl);
		// Runs on its own thread and is started before the views are looked up.
		new Thread(new TopicBitmapLoader(this)).start();

		findViews();
		initWebAndButtons();
		String topicId2;
		// Pads single digits: id 7 gives "07", id 12 gives "12". A negative id is also below 10,
		// so -3 gives "0-3".
		if (topicId < 10) {
			topicId2 = "0" + topicId;
		} else {
			topicId2 = "" + topicId;
		}
		// For openFrom "2" and id 7 this sends "AS_A20700S0". A null openFrom is concatenated as
		// the text "null".
		UserRequest.shareStatistics("AS_A" + openFrom + topicId2 + "00S0",
				shareCallback);
	}

	private void findViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
		webView = (WebView) findViewById(R.id.webview);
		autoScrollPager = (AutoScrollViewPager) findViewById(R.id.pager);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		collectButton = (ImageView) findViewById(R.id.collect);
		shareButton = (ImageView) findViewById(R.id.share);
		winCountText = (TextView) findViewById(R.id.win);
		backButton = (ImageView) findViewById(R.id.top_back);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
		reloadLayout = (RelativeLayout) findViewById(R.id.reload_layout);
	}

	private void initWebAndButtons() {
		progressBar.setMax(100);
		// 初始化加载进度条
		progressBar.setProgress(0);

		webViewClient = new TopicWebViewClient(this);
		webChromeClient = new TopicWebChromeClient(this);
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(webChromeClient);
		webView.getSettings().setJavaScriptEnabled(true);
		collectButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		winCountText.setOnClickListener(this);
		backButton.setOnClickListener(this);
		reloadLayout.setOnClickListener(this);

		// The icon shows the launch state from the intent. The isCollect field returned on exit
		// starts as false.
		if (isCollected) {
			collectButton.setImageResource(R.drawable.collected);
		} else {
			collectButton.setImageResource(R.drawable.uncollected);
		}

		if (isWinned) {
			// setCompoundDrawables draws using the drawable's current bounds, so without setBounds
			// the icon would have zero size.
			Drawable drawable = getResources().getDrawable(
					R.drawable.win_environmental_protection);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			winCountText.setCompoundDrawables(drawable, null, null, null);
		} else {
			Drawable drawable = getResources().getDrawable(
					R.drawable.not_win_environmental_protection);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			winCountText.setCompoundDrawables(drawable, null, null, null);
		}
		winCountText.setText("" + winCount);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(buildUrl(url, openFrom, topicId, "0", "0", "S0", "0"));
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.collect:// 收藏
			// The request code 13100 is matched in onActivityResult to retry the collect after
			// login; 13200 does the same for like.
			if (!MyAPP.getInstance().loggedIn) {
				startActivityForResult(new Intent(MyAPP.getInstance(),
						NewLoginDialogActivity.class), 13100);
			} else {
				UserRequest.topicCollect(topicId + "", collectCallback);
			}
			break;
		case R.id.share:// 分享
			// A new popup is built on each tap, with popupClickListener handling its buttons.
			sharePopup = new SelectPicPopupWindow(MyAPP.getInstance(),
					popupClickListener);
			sharePopup.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.win:// 点赞
			if (!MyAPP.getInstance().loggedIn) {
				startActivityForResult(new Intent(MyAPP.getInstance(),
						NewLoginDialogActivity.class), 13200);
			} else {
				UserRequest.topicWin(topicId + "", winCallback);
			}
			break;
		case R.id.top_back: // 返回上一页
			Intent intent = new Intent();
			intent.putExtra("isCollect", isCollect);
			intent.putExtra("isWin", isWin);
			intent.putExtra("isWin2", isWin2);
			intent.putExtra("id", savedTopicId);
			// 12132 is a custom result code, not RESULT_OK, so the caller must check for this
			// value.
			setResult(12132, intent);
			finish();
			break;
		case R.id.reload_layout: // 重新加载webview
			webView.loadUrl(buildUrl(url, openFrom, topicId, "0", "0", "S0",
					"0"));
			UserRequest.getRecommendedArticles(recommendCallback);
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Sends the same result as the top back button.
		Intent intent = new Intent();
		intent.putExtra("isCollect", isCollect);
		intent.putExtra("isWin", isWin);
		intent.putExtra("isWin2", isWin2);
		intent.putExtra("id", savedTopicId);
		setResult(12132, intent);
		finish();
		super.onBackPressed();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// resultCode is ignored. Success is judged only by the app-wide login flag after the
		// dialog returns, so a cancelled dialog leaves the flag false and nothing is sent.
		if (MyAPP.getInstance().loggedIn) {
			if (requestCode == 13100) {
				UserRequest.topicCollect(topicId + "", collectCallback);
				Log.i("7788", "/onActivityResult//");
			}
			if (requestCode == 13200) {
				UserRequest.topicWin(topicId + "", winCallback);
			}
		}

	}

	/**
	 * Returns true only if the connectivity service exists, there is an active network, and that
	 * network is both connected and in state CONNECTED. Any null along the way yields false.
	 */
	public boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo ni = cm.getActiveNetworkInfo();
			if (ni != null && ni.isConnected()) {
				if (ni.getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		}
		return false;
	}

	OnMyResult collectCallback = new TopicCollectResultHandler(this);

	OnMyResult winCallback = new TopicLikeResultHandler(this);

	OnMyResult shareCallback = new TopicNoopResultHandler(this);

	// 每两篇推荐文章合成一个条目
	List<RecommentedArticale> pairArticles(
			List<RecnmmemdedArticlesInfo> infoList) {
		// Even indexes start a new entry and odd ones fill the second slot of the entry at i / 2.
		// Five infos give three entries: 0 and 1, 2 and 3, then 4 alone with its second slot
		// unset. An empty list gives an empty result.
		List<RecommentedArticale> recommentedArticales = new ArrayList<RecommentedArticale>();
		int index = 0;
		for (int i = 0; i < infoList.size(); i++) {
			if (i % 2 == 0) {
				RecommentedArticale recommentedArticale = new RecommentedArticale();
				recommentedArticale.setRecnmmemdedArticlesInfo(infoList.get(i));
				recommentedArticales.add(recommentedArticale);
				index = i / 2;
			} else {
				recommentedArticales.get(index)
						.setRecnmmemdedArticlesInfo2(infoList.get(i));
			}
		}
		return recommentedArticales;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Auto-scroll is stopped while paused and restarted in onResume, so it only runs while the
		// screen is in the foreground.
		autoScrollPager.stopAutoScroll();
	}

	@Override
	protected void onResume() {
		super.onResume();
		autoScrollPager.startAutoScroll();
	}

	/**
	 * fromWhere must not be null, and b stays empty unless it is "2", "4" or "5". "a" takes the
	 * unpadded id. For example, id 7 from "2" with "0", "0", "S0" and extra "0" appends
	 * "?a=7&b=AS_A20700S0&u=0&ex=0". A logged-in user sends the user's id as u instead of 0.
	 */
	public String buildUrl(String url, String fromWhere, int topicId2,
			String source, String articleName, String customize, String extra) {
		String topicIdStr = "";
		if (topicId2 < 10) {
			topicIdStr = "0" + topicId2;
		} else {
			topicIdStr = "" + topicId2;
		}
		String b = "";
		if (fromWhere.equals("2")) {
			b = "AS_A2" + topicIdStr + source + articleName + customize;
		}
		if (fromWhere.equals("4")) {
			b = "AS_A4" + topicIdStr + source + articleName + customize;
		}
		if (fromWhere.equals("5")) {
			b = "AS_A5" + topicIdStr + source + articleName + customize;
		}
		// Appends to the url parameter, which shadows the field; the url field itself is not
		// changed.
		url += "?a=" + topicId2 + "&b=" + b;
		if (MyAPP.getInstance().loggedIn) {
			url += "&u=" + MyAPP.getInstance().userId;
		} else {
			url += "&u=0";
		}
		url += "&ex=" + extra;
		Log.i("xie8899", url + "");
		return url;
	}

	/**
	 * Created at construction, before onCreate, as are the other callback fields; each gets this
	 * activity.
	 */
	private View.OnClickListener popupClickListener = new TopicShareClickListener(this);

	OnMyResult recommendCallback = new RecommendedArticlesResultHandler(this);

	// Weibo answers a share by starting the activity that sent it again.
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The Weibo singleton is initialized with this activity before the returned intent is
		// handed to it.
		Weibo.getInstance().weiboInitialize(this);
		Weibo.getInstance().setHandleWeiboResponse(intent, Weibo.getInstance());
	}
}
