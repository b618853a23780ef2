/*
 * Web client for the share screen. Link decisions go to WebPageClient.openElsewhere with the
 * screen's own url. Load errors are logged and may raise a warning dialog, and each finished page
 * refreshes the navigation buttons.
 */
package com.melbelor.airdetetor.activity;

import android.app.AlertDialog;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ShareWebViewClient extends WebViewClient {

    final NotificationShareActivity activity;

    ShareWebViewClient(NotificationShareActivity shareActivity) {
        activity = shareActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Only the opened page's own site loads here, with the JavaScript bridge.
        return WebPageClient.openElsewhere(activity, activity.url, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        Log.i("xxx", "" + errorCode + "///" + description + "///"
                + failingUrl);
        super.onReceivedError(view, errorCode, description, failingUrl);
        // The dialog appears only for ERROR_UNSUPPORTED_SCHEME. Host lookup errors and all other
        // codes are only logged.
        if (errorCode != WebViewClient.ERROR_HOST_LOOKUP
                && errorCode == WebViewClient.ERROR_UNSUPPORTED_SCHEME) {
            new AlertDialog.Builder(activity).setTitle("警告").setMessage("不支持javascript")
                    .create().show();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // This runs after every finished page load, so the buttons are refreshed once the page is
        // in place.
        activity.updateNavButtons();
    }
}
