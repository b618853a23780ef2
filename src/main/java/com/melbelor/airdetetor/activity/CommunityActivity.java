package com.melbelor.airdetetor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A community board page. Shows the intent's "url" extra: a board's next_url from the
 * community list, or a carousel link (then "isFromCarouse" is true). The community list
 * starts it for result 101 and reloads its boards when it closes.
 */
public class CommunityActivity extends Activity {

	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		setContentView(webView);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain client keeps the board's links inside this screen.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	/**
	 * Back goes to the previous page of the board, and closes the board from the first one.
	 */
	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		webView.destroy();
		super.onDestroy();
	}
}
