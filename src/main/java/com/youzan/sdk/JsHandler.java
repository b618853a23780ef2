/*
 * Callbacks the host implements for page readiness, user-info requests and incoming share data.
 */
package com.youzan.sdk;

public interface JsHandler {
	
	/**
	 * web准备完毕，可用函数WebScripts.setWebReady()进行确认本SDK可用
	 * 
	 */
	abstract void onWebReady();
	
	
	/**
	 * 	收到用户信息请求，调用Web中JSBridge的trigger方法，将用户信息回传
	 * 
	 */
	abstract void onUserInfo();
	
	/**
	 * 	收到分享数据
	 * 
	 */
	abstract void onShareData(ShareData data);
	
}
