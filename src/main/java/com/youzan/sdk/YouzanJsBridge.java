/*
 * Bridge between a WebView page and the host app. with() registers this object under the
 * JavaScript name androidJS, keeps a weak reference to the WebView and enables debugging; the
 * fluent setters then configure clients, settings and user agent on that view. Page calls arrive
 * on the @JavascriptInterface methods off the main thread, so they post work to a main-Looper
 * Handler that invokes the JsHandler. App id and secret are static, shared by every bridge, and
 * feed the signed prepay request for in-app WeChat pay.
 */
package com.youzan.sdk;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

/**
 * 操作Web中的JsBridge
 */
public class YouzanJsBridge {

	public static final String JS_INTERFACE = "androidJS";

	private static String mAppId, mAppSecret;

	/** 是否开启微信APP支付 */
	private Boolean mIsWxAppPay = false;

	/**
	 * The reference is weak, so the bridge does not keep the view alive. Once the view is
	 * collected, getWebView returns null: chromeClient and webClient then log, and initWeb and ua
	 * pass null on.
	 */
	private WeakReference mWeb;
	private Handler mHandler;
	JsHandler jsHandler;

	public YouzanJsBridge(JsHandler jsHandler) {
		this.jsHandler = jsHandler;
	}

	/**
	 * appId
	 */
	static void appId(String appId) {
		YouzanJsBridge.mAppId = appId;
	}

	/**
	 * appSecret
	 */
	static void appSecret(String appSecret) {
		YouzanJsBridge.mAppSecret = appSecret;
	}

	/**
	 * 获取AppId
	 */
	static String getAppId() {
		return mAppId;
	}

	/**
	 * 获取AppSecret
	 */
	static String getAppSecret() {
		return mAppSecret;
	}

	private WebView getWebView() {
		return mWeb != null ? (WebView) mWeb.get() : null;
	}

	/**
	 * This must run before chromeClient, webClient, initWeb and ua, since those read the stored
	 * view; with() does this for the caller.
	 */
	private YouzanJsBridge inject(WebView web) {
		if (web != null) {
			setWebView(web);
			web.addJavascriptInterface(this, "androidJS");
		} else {
			Logger.error("WebView Is Null On YouzanJsBridge inject");
		}
		return this;
	}

	public static void isDebug(boolean isDebug) {
		Logger.setDebugEnabled(isDebug);
	}

	private YouzanJsBridge openChromeDebug() {
		WebViewHelper.enableDebugging(getWebView());
		return this;
	}

	private void setWebView(WebView webview) {
		mWeb = new WeakReference(webview);
	}

	public static YouzanJsBridge with(JsHandler jsHandler, WebView webview) {
		return new YouzanJsBridge(jsHandler).inject(webview).openChromeDebug();
	}

	@JavascriptInterface
	public void appWXPay(String jsonStr) {
		// App pay is off by default. The prepay request is sent only if it is on, a JsHandler is
		// set, the JSON parses and ApiSigner returns a URL.
		if (!isWxAppPay()) {
			Logger.warn("App WeChat Pay Option Is Closed, You Can Try WeChat WAP Pay");
			return;
		}
		OrderInfo orderInfo = OrderInfo.fromJson(jsonStr);
		if (jsHandler != null) {
			if (orderInfo != null) {
				String mUrl = ApiSigner.buildPrepayUrl(orderInfo.getOrderNo(),
						orderInfo.getKdtId(), getAppId(), getAppSecret());
				if (mUrl != null) {
					HttpRequest.create(mUrl).executeAsync(
							new WxPayCallback(this));
				}
			} else {
				Logger.error("Parse Js Data Failed On WXPay");
			}
		} else {
			Logger.error("Lost Js Handler On WXPay");
		}
	}

	public YouzanJsBridge chromeClient(WebChromeClient webChromeClient) {
		if (getWebView() != null) {
			getWebView().setWebChromeClient(webChromeClient);
		} else {
			Logger.error("You Must Invoke inject() Before chromeClient() With Using YouzanJsBridge Class");
		}
		return this;
	}

	@JavascriptInterface
	public void getUserInfo(String userInfoJsonStr) {
		if (jsHandler != null) {
			runOnUi(new JsHandlerSecondRunnable(this));
		} else {
			Logger.error("Lost Js Handler On UserInfo");
		}
	}

	public YouzanJsBridge initWeb() {
		WebViewHelper.initSettings(getWebView());
		return this;
	}

	YouzanJsBridge isWxAppPay(boolean isWxAppPay) {
		this.mIsWxAppPay = isWxAppPay;
		return this;
	}

	/** 判断是否开启微信支付 */
	boolean isWxAppPay() {
		return mIsWxAppPay;
	}

	@JavascriptInterface
	public void returnShareData(String shareDataJsonStr) {
		// Parsing happens on the calling thread before the JsHandler check, and the parsed value
		// is handed to the runnable without a null check.
		ShareData shareData = ShareData.fromJson(shareDataJsonStr);
		if (jsHandler != null) {
			runOnUi(new ShareDataRunnable(this, shareData));
		} else {
			Logger.error("Lost Js Handler On ShareData");
		}
	}

	/**
	 * 在主线程运行
	 */
	public void runOnUi(Runnable r) {
		// The Handler is created lazily but is always bound to the main Looper, so a call from any
		// thread runs r on the UI thread.
		if (r == null) {
			throw new NullPointerException("Js Call Back Handler is Null");
		}
		if (mHandler == null) {
			mHandler = new Handler(Looper.getMainLooper());
		}
		mHandler.post(r);
	}

	public void setJsHandler(JsHandler jsHandler) {
		this.jsHandler = jsHandler;
	}

	public YouzanJsBridge ua(String userAgent) {
		return ua(userAgent, null);
	}

	public YouzanJsBridge ua(String userAgent, String userAgentPre) {
		WebViewHelper.setUserAgent(getWebView(), userAgent, userAgentPre);
		return this;
	}

	public YouzanJsBridge webClient(WebViewClient webViewClient) {
		if (getWebView() != null) {
			getWebView().setWebViewClient(webViewClient);
		} else {
			Logger.error("You Must Invoke inject() Before webClient() With Using YouzanJsBridge Class");
		}
		return this;
	}

	@JavascriptInterface
	public void webReady(String readyFlagStr) {
		if (jsHandler != null) {
			runOnUi(new JsHandlerFirstRunnable(this));
		} else {
			Logger.error("Lost Js Handler On WebReady");
		}
	}


}
