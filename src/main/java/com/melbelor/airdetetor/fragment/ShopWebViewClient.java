package com.melbelor.airdetetor.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.youzan.sdk.b_2;
import com.youzan.sdk.d;

class ShopWebViewClient extends WebViewClient {
    final ShopFragment shopFragment;

    ShopWebViewClient(ShopFragment fragment) {
        this.shopFragment = fragment;
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        // The nav buttons are refreshed after every finished page load.
        super.onPageFinished(webView, s);
        b_2.a(webView);
        this.shopFragment.updateNavButtons();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        d jumpResult = b_2.a(url, this.shopFragment.getActivity());
        // A null result lets the WebView load the URL itself. Any other result means the URL is
        // handled here and the WebView does not load it.
        if (jumpResult == null) {
            return false;
        }
        // The install-WeChat toast appears only when a() returns 2.
        if (jumpResult.a() == 2) {
            Toast.makeText(webView.getContext(), "确认系统已安装微信APP", 0).show();
        }
        return true;
    }
}
