/*
 * Hosts a WebView page whose address comes from the "url" extra, with back, forward, refresh and
 * close buttons and a progress bar. JavaScript is enabled, and a MyJavaScript bridge is exposed to
 * pages and has its login-check listener set to WebViewLoginListener. A local broadcast receiver
 * listens for "java_script_getid" from onCreate until onDestroy. When a started activity returns
 * RESULT_OK, the page is loaded again with the current user id added as a query parameter.
 */
package com.melbelor.airdetetor.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.utils.MyJavaScript;
import com.melbelor.airdetetor.utils.Weibo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class WebViewActivity extends Activity implements OnClickListener {

	private WebViewClient webViewClient;
	private WebChromeClient webChromeClient;
	private MyJavaScript javaScriptBridge;
	/**
	 * Created on the main thread and shared with the JavaScript bridge.
	 */
	private Handler handler = new Handler();
	private BroadcastReceiver receiver = new GetUserIdReceiver(this);
	WebView webView;
	ProgressBar progressBar;
	private ImageView refreshButton, forwardButton, backButton, closeButton;

	String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		// 初始化UM消息推送
		PushAgent.getInstance(
				MyAPP.getInstance().getApplicationContext()).onAppStart();
		// Both clients must exist before initViews, which installs them on the WebView.
		webViewClient = new WebPageClient(this);
		webChromeClient = new WebProgressChromeClient(this);
		url = getIntent().getStringExtra("url");
		initViews();
		// The bridge is created only inside initViews, so this call must follow it.
		javaScriptBridge
				.setOnCheckLoginListenting(new WebViewLoginListener(this));
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("java_script_getid");
		MyAPP.getInstance().localBroadcastManager.registerReceiver(receiver, intentFilter);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initViews() {
		// 找到页面控件
		webView = (WebView) findViewById(R.id.web_view_webview_web_activity);
		progressBar = (ProgressBar) findViewById(R.id.web_pross_bar);
		forwardButton = (ImageView) findViewById(R.id.web_view_forward);
		backButton = (ImageView) findViewById(R.id.web_view_back);
		refreshButton = (ImageView) findViewById(R.id.web_view_refresh);
		closeButton = (ImageView) findViewById(R.id.web_view_close);
		// 设置按钮响应
		forwardButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		// 设置进度条
		progressBar.setMax(100);
		progressBar.setProgress(0);

		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(webChromeClient);
		webView.getSettings().setJavaScriptEnabled(true);
		javaScriptBridge = new MyJavaScript(this, handler);
		// Pages see the bridge as the JavaScript object named myjavascript.
		webView.addJavascriptInterface(javaScriptBridge, "myjavascript");
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.loadUrl(url);
		// No history exists yet, so both navigation buttons start disabled until updateNavButtons
		// enables them.
		backButton.setEnabled(false);
		forwardButton.setEnabled(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.web_view_close:
			finish();
			break;
		case R.id.web_view_refresh:
			webView.reload();
			break;
		case R.id.web_view_forward:
			if (webView.canGoForward()) {
				webView.goForward();
			}
			break;
		case R.id.web_view_back:
			if (webView.canGoBack()) {
				webView.goBack();
			}
			break;
		default:
			break;
		}
	}

	final void updateNavButtons() {
		// Each button is enabled only while the WebView has history in that direction.
		if (webView.canGoBack()) {
			backButton.setEnabled(true);
		} else {
			backButton.setEnabled(false);
		}
		if (webView.canGoForward()) {
			forwardButton.setEnabled(true);
		} else {
			forwardButton.setEnabled(false);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode is not checked, so any OK result rebuilds the address, e.g. url "page" with
		// userId 42 loads "page?user_id=42".
		if (resultCode == RESULT_OK) {
			String userId = MyAPP.getInstance().userId;
			webView.loadUrl(url + "?" + "user_id" + "=" + userId);
			Log.i("xxx", "onActivityResult");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate.
		MyAPP.getInstance().localBroadcastManager.unregisterReceiver(receiver);
	}

	// Weibo answers a share by starting the activity that sent it again.
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Weibo.getInstance().weiboInitialize(this);
		Weibo.getInstance().setHandleWeiboResponse(intent, Weibo.getInstance());
	}
}
