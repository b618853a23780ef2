/*
 * Prepares the shop web view. After each page finishes, it marks the page ready for the Youzan SDK
 * scripts and refreshes the fragment's navigation buttons. Before each navigation, it lets the SDK
 * handle WeChat pay links.
 */
package com.melbelor.airdetetor.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.youzan.sdk.JumpResult;
import com.youzan.sdk.WebScripts;

class ShopWebViewClient extends WebViewClient {
    final ShopFragment shopFragment;

    ShopWebViewClient(ShopFragment fragment) {
        this.shopFragment = fragment;
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
        WebScripts.setWebReady(webView);
        this.shopFragment.updateNavButtons();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        JumpResult jumpResult = WebScripts.handleWxPay(url, this.shopFragment.getActivity());
        // A null result means the SDK did not take the URL, so returning false lets the web view
        // load it normally.
        if (jumpResult == null) {
            return false;
        }
        // The install-WeChat toast appears only when the code is 2.
        if (jumpResult.getCode() == 2) {
            Toast.makeText(webView.getContext(), "确认系统已安装微信APP", Toast.LENGTH_SHORT).show();
        }
        // Returning true tells the web view the URL was handled, so the web view does not load it
        // itself.
        return true;
    }
}
