/*
 * Network helpers: one instance method fetches an image by HTTP POST, and static methods check
 * connectivity, Wi-Fi, mobile data and whether a URL answers. Request headers live in the static
 * Header map, which the whole process shares; putIntoHeader fills it and postForBitmap copies it
 * onto each request. Headers must therefore be put before the call that needs them, and they
 * remain for every later call. postForBitmap gets its client from newHttpClient, which applies the
 * static timeouts.
 */
package com.melbelor.airdetetor.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class HttpHandler {

	private final static String TAG = "test";

	/**
	 * Connect and socket timeouts in milliseconds (10 seconds each), read by newHttpClient each
	 * time it builds a client.
	 */
	private static int connectTimeout = 10000;

	private static int readTimeout = 10000;

	/**
	 * 使用post方法请求图片,返回Bitmap,失败时返回null
	 */
	public Bitmap postForBitmap(final String url) {
		Bitmap om = null;
		HttpPost reqMethod = null;
		reqMethod = new HttpPost(url);
		Log.e(TAG, url);

		// Copies the headers present at this moment, so headers added later do not reach this
		// request.
		for (String key : Header.keySet()) {
			reqMethod.addHeader(key, Header.get(key));
		}
		HttpClient httpClient = null;
		try {
			// Builds a fresh client on each call; the finally block shuts its connection manager
			// down, so no connection outlives the call.
			httpClient = newHttpClient();
			HttpResponse response = httpClient.execute(reqMethod);
			int statusCode = response.getStatusLine().getStatusCode(); // 状态码

			if (statusCode == 200) {
				InputStream ism = response.getEntity().getContent();
				// decodeStream yields null when the bytes are not a decodable image, so a 200
				// response can still return null.
				om = BitmapFactory.decodeStream(ism);
				ism.close();
			} else {
				om = null;
				Log.e(TAG, url);
				Log.e(TAG, "--------------" + statusCode + "错误--------------");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return om;
	}

	/**
	 * 检测网络连接
	 */
	public static boolean isNetworkConnected(final Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		if (networkInfo != null) {
			return networkInfo.isAvailable();
		}
		return false;
	}

	/**
	 * 检测Wifi状态
	 */
	public static boolean isOpenWifi(final Context context) {
		WifiManager wm = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		// Reports only whether the Wi-Fi radio is switched on, not whether it is connected.
		return wm.isWifiEnabled();
	}

	public static boolean is3gDataActive(final Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		boolean result = false;
		switch (tm.getDataState()) {
		case TelephonyManager.DATA_DISCONNECTED:
			result = false;
			break;
		// A connection still being set up counts as active; disconnected and any other state leave
		// result false.
		case TelephonyManager.DATA_CONNECTING:
		case TelephonyManager.DATA_CONNECTED:
			result = true;
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * 通过HTTP请求判断地址是否可达
	 */
	public static boolean ping(final String wwwAddress) {
		int code = 0;
		HttpURLConnection con = null;
		try {
			URL url = new URL(wwwAddress);
			con = (HttpURLConnection) url.openConnection();
			con.setConnectTimeout(3000);// 设置连接网络超时为3秒
			con.connect();
			// Any HTTP status, such as 404 or 500, counts as reachable; only an exception or a
			// code of 0 gives false.
			code = con.getResponseCode();
			Log.e(TAG, "PING内网地址返回结果：" + code);
			if (code != 0) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
	}

	public static Map<String, String> Header = new HashMap<String, String>();

	public static void putIntoHeader(String key, String value) {
		Header.put(key, value);
	}

	/**
	 * 设置超时的HttpClient
	 */
	public static HttpClient newHttpClient() {
		final BasicHttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, connectTimeout);
		HttpConnectionParams.setSoTimeout(httpParams, readTimeout);
		HttpClient httpClient = new DefaultHttpClient(httpParams);
		return httpClient;
	}

}
