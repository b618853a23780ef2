package com.melbelor.airdetetor.activity;

import android.app.AlertDialog;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageClient extends WebViewClient {

    final WebViewActivity activity;

    WebPageClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets this WebView load every link itself, so navigation stays here
        // instead of going to an external browser.
        return false;
    }

    @Override
    public void onReceivedError(WebView view, final int errorCode, String description, String failingUrl) {
        Log.i("xxx", errorCode + "///" + description + "///" + failingUrl);
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Only an unsupported-scheme error shows the warning dialog. Other errors are only logged.
        if (errorCode != ERROR_HOST_LOOKUP && errorCode == ERROR_UNSUPPORTED_SCHEME) {
            AlertDialog alertDialog = new AlertDialog.Builder(activity)
                    .setTitle("警告")
                    .setMessage("不支持javascript").create();
            alertDialog.show();

        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The navigation buttons are updated after every finished page load.
        activity.updateNavButtons();

    }
}
