package com.melbelor.airdetetor.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.youzan.sdk.YouzanWebActivity;

/**
 * The mall page. Shows the mall address from the intent's "url" extra (the reply of
 * constant/purchase/url) in the WebView that YouzanWebActivity builds.
 */
public class DemoActivity extends YouzanWebActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = getWebView();
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain client keeps the mall's links inside this screen.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	/**
	 * Back goes to the previous mall page, and leaves the mall from the first one.
	 */
	@Override
	public void onBackPressed() {
		WebView webView = getWebView();
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
