/*
 * Mirrors the shop web view's page load progress in the fragment's progress bar, showing the
 * current percentage while loading and hiding the bar at 100.
 */
package com.melbelor.airdetetor.fragment;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ShopWebChromeClient extends WebChromeClient {
    final ShopFragment shopFragment;

    ShopWebChromeClient(ShopFragment fragment) {
        this.shopFragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Only exactly 100 hides the bar; a progress of 99 keeps it visible at 99.
        if (newProgress == 100) {
            if (this.shopFragment.progressBar != null) {
                this.shopFragment.progressBar.setVisibility(View.GONE);
            }
        } else {
            this.shopFragment.progressBar.setVisibility(View.VISIBLE);
            this.shopFragment.progressBar.setProgress(newProgress);
        }
    }
}
