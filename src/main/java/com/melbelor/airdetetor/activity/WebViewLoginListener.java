/*
 * Called through MyJavaScript's login check: logged-in users get the WebView reloaded with their
 * user_id as a query parameter, e.g. userId "42" loads url + "?user_id=42", while others are sent
 * to NewLoginDialogActivity with request code 0.
 */
package com.melbelor.airdetetor.activity;

import android.content.Intent;

import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.utils.MyJavaScript.OnCheckLoginListenting;

class WebViewLoginListener implements OnCheckLoginListenting
{
	final WebViewActivity activity;
	
	WebViewLoginListener(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void CheckLoginListenting() {
		if (MyAPP.getInstance().loggedIn) {
			String user_id = MyAPP.getInstance().userId;
			// user_id is MyAPP's userId.
			activity.webView.loadUrl(activity.url + "?user_id=" + user_id);
		}else {
			Intent intent = new Intent(MyAPP.getInstance(),NewLoginDialogActivity.class);
			activity.startActivityForResult(intent, 0);
		}
	}
}
