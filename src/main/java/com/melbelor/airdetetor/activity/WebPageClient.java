package com.melbelor.airdetetor.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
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
        return openElsewhere(activity, activity.url, url);
    }

    /**
     * Links on the host of the page a screen opened load in its WebView, where their script
     * reaches the app's JavaScript bridge: this returns false. A link to any other site opens in
     * the browser instead, and this returns true.
     */
    static boolean openElsewhere(Activity activity, String pageUrl, String url) {
        String host = Uri.parse(url).getHost();
        if (host != null && host.equals(Uri.parse(pageUrl).getHost())) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Log.i("xxx", "no app opens " + url);
        }
        return true;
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
