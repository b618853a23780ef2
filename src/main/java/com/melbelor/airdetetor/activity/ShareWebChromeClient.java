/*
 * Mirrors page load progress in the share screen's progress bar, showing it with the current
 * percentage below 100 and hiding it at 100.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ShareWebChromeClient extends WebChromeClient {

    final NotificationShareActivity activity;

    ShareWebChromeClient(NotificationShareActivity shareActivity) {
        activity = shareActivity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The bar is hidden at 100, so a later load below 100 shows it again.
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
