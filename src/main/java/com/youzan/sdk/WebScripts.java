/*
 * Static helpers for a WebView page. They route payment URLs to an external app through an intent
 * and inject JavaScript that signals readiness, passes user info or triggers sharing through the
 * page's bridge object. launchIntent turns every outcome, including parse and launch failures,
 * into a JumpResult instead of throwing.
 */
package com.youzan.sdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.webkit.WebView;

import java.net.URISyntaxException;
import java.util.regex.Pattern;

/**
 * WebView Js 管理
 * 
 */
public class WebScripts {

	/**
	 * Matches http, https and file URLs, the inline, data, about and javascript schemes, and
	 * anything with a colon before an @. Such URLs are not launched as intents.
	 */
	private static final Pattern URL_PATTERN = Pattern
			.compile("(?i)((?:http|https|file):\\/\\/|(?:inline|data|about|javascript):|(?:.*:.*@))(.*)");

	/**
	 * 微信支付
	 */
	public static JumpResult handleWxPay(String url, Activity mActivity) {
		// Returns null when the activity is null or the URL lacks the pay prefix. When the
		// activity has a parent, the parent launches the intent.
		if (mActivity != null) {
			Activity mActivity2 = mActivity.getParent();
			if (mActivity2 != null) {
				mActivity = mActivity2;
			}
			if (url.startsWith("weixin://wap/pay")) {
				return launchIntent(mActivity, url);
			}
		}
		return null;
	}

	public static JumpResult launchIntent(Activity mActivity, String url) {

		JumpResult countdownEventTriggerRuler;

		try {
			Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
			// Clearing component and selector leaves the intent to be resolved by its action, data
			// and categories, not by a class named in the URL.
			intent.setComponent(null);
			intent.setSelector(null);

			if (URL_PATTERN.matcher(url).matches()) {
				countdownEventTriggerRuler = new JumpResult(4).setUrl(url);
			} else {
				try {
					// requestCode -1 asks for no result. A true return yields an unhandled result,
					// and false yields code 2.
					if (mActivity.startActivityIfNeeded(intent, -1)) {
						countdownEventTriggerRuler = new JumpResult()
								.setHandled(false);
					} else {
						Logger.error("You Invoked WeChat App Pay, But The Device Haven't Install WeChat");
						countdownEventTriggerRuler = new JumpResult(2,
								"\u7cfb\u7edf\u672a\u5b89\u88c5\u5fae\u4fe1");
					}
				} catch (ActivityNotFoundException e) {
					Logger.error("Activity Not Found: " + url + ": "
							+ e.getMessage());
					countdownEventTriggerRuler = new JumpResult(0,
							e.getMessage()).setUrl(url);
				} catch (UnsupportedOperationException e) {
					Logger.error("Invoke Activity.startActivityIfNeeded() Failed: "
							+ url + ": " + e.getMessage());
					countdownEventTriggerRuler = new JumpResult(0,
							e.getMessage()).setUrl(url);
				} catch (Exception e) {
					Logger.error("Invoke Activity.startActivityIfNeeded() Unknown Error: "
							+ url + ": " + e.getMessage());
					countdownEventTriggerRuler = new JumpResult(0,
							e.getMessage()).setUrl(url);
				}
			}
		} catch (URISyntaxException e) {
			Logger.error("Bad Uri " + url + ": " + e.getMessage());
			countdownEventTriggerRuler = new JumpResult(8).setUrl(url);
		}

		return countdownEventTriggerRuler;
	}

	/**
	 * 设置 JSBridge Ready
	 */
	public static void setWebReady(WebView web) {
		if (web != null) {
			web.loadUrl("javascript:var isReadyForYouZanJSBridge='1.2.0'");
		} else {
			Logger.error("WebView Is Null On setWebReady");
		}
	}

	/**
	 * 传递用户信息给 JS
	 */
	public static void passUserInfoToJs(WebView web, UserInfo userInfo) {
		if (web != null) {
			web.loadUrl("javascript:window.YouzanJSBridge.trigger(\""
					+ "userInfoReady" + "\"," + userInfo.toJson() + ")");
		} else {
			Logger.error("WebView Is Null On passUserInfoToJs");
		}
	}

	/**
	 * 分享
	 */
	public static void sharePage(WebView web) {
		if (web != null) {
			web.loadUrl("javascript:window.YouzanJSBridge.trigger('share')");
		} else {
			Logger.error("WebView Is Null On sharePage");
		}
	}

}
