/*
 * Activity base that creates a full-screen WebView in onCreate and destroys it in onDestroy.
 * Through the webActive flag, getWebView returns null outside that span.
 */
package com.youzan.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * 通过集成此类来实现Activity加载有赞的功能
 */
public abstract class YouzanWebActivity extends Activity {

	private WebView webView;
	private boolean webActive;

	/**
	 * 在 onCreate 方法中提供的 WebView, 在此 WebView 上对其不做 WebViewClient 或
	 * WebChromeClient 的调用. 因为该调用会覆盖由 YouzanJSBridge 设置的 WebViewClient 和
	 * WebChromeClient.
	 */
	public WebView getWebView() {
		return webActive ? webView : null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Destroys any WebView left from an earlier onCreate on this instance before replacing it.
		if (webView != null) {
			webView.destroy();
		}
		webView = new WebView(this);
		webActive = true;
		this.addContentView(webView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void onDestroy() {
		webActive = false;
		if (webView != null) {
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		webView.onPause();
	}

	@Override
	public void onResume() {
		// The WebView resumes before the activity and pauses after it.
		webView.onResume();
		super.onResume();
	}

}
