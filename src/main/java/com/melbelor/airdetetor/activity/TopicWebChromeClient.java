/*
 * Drives TopicInfoActivity's progress bar and error recovery from the WebView's loading progress,
 * reading the errorFlag and loadingFlag that TopicWebViewClient sets.
 */
package com.melbelor.airdetetor.activity;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TopicWebChromeClient extends WebChromeClient
{
	final TopicInfoActivity activity;
	
	TopicWebChromeClient(TopicInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		Log.i("error", "onProgressChanged" + newProgress);
		// At 100%, a page that had failed but has now loaded with network available hides the
		// reload layout and clears errorFlag, which lets the next check schedule the bottom layout
		// to appear 1.5 s later.
		if (newProgress == 100) {
			if (activity.errorFlag && activity.isNetworkAvailable(activity)
					&& activity.loadingFlag) {
				activity.reloadLayout.setVisibility(View.INVISIBLE);
				activity.errorFlag = false;
			}

			if (activity.errorFlag == false && activity.isNetworkAvailable(activity)
					&& activity.loadingFlag) {
				
				// new Handler() binds to the looper of the calling thread, which for
				// WebChromeClient callbacks is the UI thread.
				new Handler().postDelayed(new TopicContentShowTask(this), 1500);
			}
			
			if (activity.progressBar != null) {
				activity.progressBar.setVisibility(View.GONE);
			}
		} else {
			activity.progressBar.setVisibility(View.VISIBLE);
			activity.progressBar.setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		Log.i("error", "onReceivedTitle");
	}
}
