/*
 * Bridges a WebView page to native features through @JavascriptInterface methods: choosing a
 * photo, leaving the screen, sharing a link, asking for user info and checking login. Camera and
 * gallery results return to the hosting Activity's onActivityResult under CAMERA or REQ_CHOOSE.
 * Sharing stores the title and URL in fields first, then shows a SelectPicPopupWindow whose item
 * clicks read them to share through WeChat or Weibo.
 */
package com.melbelor.airdetetor.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.view.SelectPicPopupWindow;

import java.util.ArrayList;

public class MyJavaScript {

	// 联系人显示名称
	private static final int PHONES_DISPLAY_NAME_INDEX = 0;

	// 电话号码
	private static final int PHONES_NUMBER_INDEX = 1;

	// 头像ID
	private static final int PHONES_PHOTO_ID_INDEX = 2;

	// 联系人的ID
	private static final int PHONES_CONTACT_ID_INDEX = 3;

	private ArrayList<String> mContactsName = new ArrayList<String>();

	private ArrayList<String> mContactsNumber = new ArrayList<String>();

	private ArrayList<Bitmap> mContactsPhonto = new ArrayList<Bitmap>();

	private static final String[] PHONES_PROJECTION = new String[] {
			Phone.DISPLAY_NAME, Phone.NUMBER, Photo.PHOTO_ID, Phone.CONTACT_ID };
	public static interface OnCheckLoginListenting {
		
				public void CheckLoginListenting();
				
					}
	private OnCheckLoginListenting myCheckLoginListenting;
	private final int DIALOG = 0;
	private static final int REQ_CHOOSE = 2;
	public static final int CAMERA = 1;

	private final int REQUEST_CONTACT = 1;

	Activity mActivity;

	private WebView webview;

	/**
	 * The Activity's layout must already contain R.id.webView1, because the share popup is
	 * anchored to that view.
	 */
	public MyJavaScript(Activity mActivity, Handler pHandler) {
		handler = pHandler;
		webview = (WebView) mActivity.findViewById(R.id.webView1);
		this.mActivity = mActivity;
	}

	// The page calls these methods on the WebView's JavaBridge thread; what they show or load
	// goes through handler to the UI thread.
	@JavascriptInterface
	public void getCamera() {
		// Item 0 opens the camera and item 1 the gallery, matching the switch below.
		final String[] alertItems = { "相机", "相册" };
		handler.post(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(mActivity)
						.setItems(alertItems, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
								case 0:
									openCarcme();
									break;
								case 1:
									chosePic();
									break;
								}

							}
						}).show();
			}
		});

	}

	/**
	 * Uses the com.android.camera package when it is installed, and otherwise lets the system
	 * choose any capture app. The photo returns to the Activity under request code CAMERA (1).
	 */
	final void openCarcme() {
		Intent intent = new Intent();
		PackageManager manager = mActivity.getPackageManager();
		if (manager.getLaunchIntentForPackage("com.android.camera") != null) {
			intent.setPackage("com.android.camera");
		}
		intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		mActivity.startActivityForResult(intent, CAMERA);
	}

	/**
	 * Shows a chooser for any image content. The pick returns under REQ_CHOOSE (2).
	 */
	final void chosePic() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		intent = Intent.createChooser(intent, null);
		mActivity.startActivityForResult(intent, REQ_CHOOSE);
	}

	/**
	 * Finishes the Activity with result code 101 and an empty Intent.
	 */
	@JavascriptInterface
	public void goBack() {
		Intent intent = new Intent();
		mActivity.setResult(101, intent);
		mActivity.finish();
	}

	/**
	 * Both share entry points take (url, title), while ShareListenting takes (title, url), hence
	 * the swapped arguments.
	 */
	@JavascriptInterface
	public void shareWeChat(String url, String title) {
		ShareListenting(title, url);
	}

	private Handler handler;

	SelectPicPopupWindow menuWindow;

	@JavascriptInterface
	public void androidShare(String myUrl, String myTitle) {
		ShareListenting(myTitle, myUrl);
	}

	String myTitle, myUrl;

	/**
	 * Closes the popup and creates the WeChat and Weibo helpers on first use. It then shares myUrl
	 * and myTitle: id friend passes 1 and id weichat passes 0 as the first wechatShareByUrl
	 * argument.
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			menuWindow.dismiss();
			if (weiChat == null) {
				weiChat = new WeiChat(MyAPP.getInstance());
			}
			if (weibo == null) {
				weibo = Weibo.getInstance();
				weibo.weiboInitialize(mActivity);
			}

			switch (v.getId()) {

			case R.id.friend:
				weiChat.wechatShareByUrl(1, myUrl, myTitle);
				break;
			case R.id.weichat:
				weiChat.wechatShareByUrl(0, myUrl, myTitle);
				break;
			case R.id.weibo:

				weibo.sendMessage(true, false, true, null, null, myTitle, myUrl);

				break;
			default:
				break;
			}
		}
	};
	WeiChat weiChat;
	Weibo weibo;

	/**
	 * Title and url are saved before posting because the popup's click handler reads them later. A
	 * second share call before a tap overwrites them.
	 */
	public void ShareListenting(String title, String url) {
		myTitle = title;
		myUrl = url;
		handler.post(new Runnable() {
			@Override
			public void run() {
				menuWindow = new SelectPicPopupWindow(MyAPP.getInstance(), itemsOnClick);
				menuWindow.showAtLocation(webview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
	}
	
	/**
	 * Only broadcasts the java_script_getid action through MyAPP's LocalBroadcastManager and
	 * returns nothing to the page directly.
	 */
	@JavascriptInterface
	public void getUserInfo(){
		Intent intent=new Intent();
		intent.setAction("java_script_getid");
		MyAPP.getInstance().localBroadcastManager.sendBroadcast(intent);
	}

	
	@JavascriptInterface
	public void checkLogin(){
		Log.i("xxx", "checkLogin");
		// With no listener set, the call does nothing. Otherwise the listener runs through the
		// handler.
		if (myCheckLoginListenting!=null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					myCheckLoginListenting.CheckLoginListenting();
				}
			});
		}
	}
	
	public void setOnCheckLoginListenting(OnCheckLoginListenting trueOrFalse) {
		myCheckLoginListenting=trueOrFalse;
	}
}
