/*
 * Drives the web screen's progress bar from page load progress: below 100 it shows the bar at that
 * value, and at 100 it removes the bar from the layout.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 处理进度条
 *
 */
class WebProgressChromeClient extends WebChromeClient {

    final WebViewActivity activity;

    WebProgressChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // For example, 40 shows the bar at 40, 100 sets it to GONE, and a later value below 100
        // makes it visible again.
        if (newProgress == 100) {
            if (activity.progressBar != null) {
                activity.progressBar.setVisibility(View.GONE);
            }
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.progressBar.setProgress(newProgress);
        }
    }
}
