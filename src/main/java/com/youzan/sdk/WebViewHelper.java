/*
 * Configures a WebView for hosting web pages: settings, user agent and remote debugging. Each
 * method logs and returns on a null WebView instead of throwing. initSettings wraps all setting
 * calls in one try, so a failure partway leaves the earlier settings applied and skips the rest.
 */
package com.youzan.sdk;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Describe : WebView Help Class
 */
final class WebViewHelper {


    /**
     * Init Js Function Local WebView's Settings
     *
     * @param webView WebView : Local Web View
     */
    static void initSettings(WebView webView) {

        if (webView != null) {

            try {
                Context context = webView.getContext();
                final WebSettings webSetting = webView.getSettings();
                // Pages are fetched from the network rather than served from the HTTP cache.
                webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
                webSetting.setAppCacheEnabled(true);
                webSetting.setUseWideViewPort(true);
                webSetting.setLoadWithOverviewMode(true);
                webSetting.setJavaScriptEnabled(true);
                webSetting.setLoadsImagesAutomatically(true);
                webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
                webSetting.setSavePassword(false);
                webSetting.setSaveFormData(false);
                webSetting.setDomStorageEnabled(true);
                webSetting.setDatabaseEnabled(true);

                // Only API levels below KITKAT get an explicit database path, built from the
                // package name, e.g. "/data/data/com.example.app/databases/".
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    String databasePath = "/data/data/" + context.getPackageName() + "/databases/";
                    webSetting.setDatabasePath(databasePath);
                }
            } catch (Exception e) {
                Logger.warn("WARNING: Init WebView Failed");
                e.printStackTrace();
            }

        } else {
            Logger.error("WebView Is Null On Init WebView Parameter");
        }
    }

    /**
     * WebView Set User Agent
     *
     * @param webView  WebView
     * @param coreUa   core user agent, it can be null value
     * @param customUa Customer Self User Agent Info
     */
    static void setUserAgent(WebView webView, String coreUa, String customUa) {

        if (webView != null) {

            // A null or empty coreUa skips the change entirely, even when customUa is set.
            if (!TextUtils.isEmpty(coreUa)) {

                // Replacing null avoids the literal text "null" in the agent string; with an empty
                // customUa the result still ends in a space.
                if (customUa == null) {
                    customUa = "";
                }

                final WebSettings webSetting = webView.getSettings();
                // Appends to the current agent, so calling this twice appends the tokens twice.
                webSetting.setUserAgentString(webSetting.getUserAgentString() + " " + coreUa + " " + customUa);
            } else {
                Logger.warn("YouzanJsBridge Find User Agent Is Null, so You'd Better Set By Yourself");
            }
        } else {
            Logger.error("You Must Invoke inject() Before UA() With Using YouzanJsBridge Class");
        }
    }

    /**
     * Enable WebView Remote Debugging
     *
     * @param webView WebView : Enable Debug Web View
     */
    static void enableDebugging(WebView webView) {

        if (webView != null) {
            // setWebContentsDebuggingEnabled is static and process-wide, so the passed WebView is
            // only checked for null; it needs KITKAT or later and the logger's debug flag.
            if (Logger.isDebugEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        } else {
            Logger.error("WebView Is Null On WebOpenDebug");
        }
    }

}
