/*
 * WebView subclass whose constructors remove the JavaScript interfaces named searchBoxJavaBridge_,
 * accessibility and accessibilityTraversal. Otherwise it behaves as a plain WebView. No
 * Context-only constructor is declared, so instances need an AttributeSet, as when inflated from a
 * layout.
 */
package com.youzan.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 
 * 只是单纯的WebView，保持了WebView的所有特性，仅仅是去掉了一些不安全的接口。
 * 
 */

public class YouzanBrowser extends WebView {

	public YouzanBrowser(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public YouzanBrowser(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		removeUnsafeInterfaces();
	}

	/**
	 * 移除不安全的加载的JavScript方法
	 */
	private void removeUnsafeInterfaces() {
		removeJavascriptInterface("searchBoxJavaBridge_");
		removeJavascriptInterface("accessibility");
		removeJavascriptInterface("accessibilityTraversal");
	}

}
