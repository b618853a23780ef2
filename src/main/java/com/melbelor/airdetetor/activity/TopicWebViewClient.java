/*
 * Keeps navigation inside the WebView and tracks load state on TopicInfoActivity through errorFlag
 * and loadingFlag, which TopicWebChromeClient checks when progress reaches 100.
 */
package com.melbelor.airdetetor.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class TopicWebViewClient extends WebViewClient
{
	final TopicInfoActivity activity;
	
	TopicWebViewClient(TopicInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning false lets the WebView itself load each clicked link instead of handing it to
		// another app.
		return false;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		Log.i("error", errorCode + "///" + description + "///"
				+ failingUrl);
		// Resetting loadingFlag keeps the reload layout visible until a new page starts loading.
		activity.errorFlag = true;
		activity.loadingFlag = false;
		// An error swaps the bottom layout for the reload layout.
		activity.reloadLayout.setVisibility(View.VISIBLE);
		activity.bottomLayout.setVisibility(View.GONE);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		Log.i("error", "onPageFinished");
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// loadingFlag is set on every page start, including a reload after an error, so
		// TopicWebChromeClient can recover once that load reaches 100%.
		activity.loadingFlag = true;

		Log.i("error", "onPageStarted");
	}
}
