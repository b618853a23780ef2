/*
 * Feedback entry screen: onCreate binds the text field, hint and character counter, attaches a
 * text watcher to the field, and starts a background VersionInfoThread given this activity.
 * getDeviceUuid derives a device identifier from telephony and settings values, and handler
 * messages are dropped when the screen is destroyed.
 */
package com.melbelor.airdetetor.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.view.TopLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.UUID;

/*****************************************
 * 意见反馈
 *****************************************/
public class FeedBackActivity extends Activity{
	
	EditText contentEdit;
	
	TextView hintView;
	
	TextView countView;
	
	TopLayout topLayout;
	
	StringBuilder stringBuilder;
	
	AlertDialog alertDialog;
	
	/**
	 * Each call creates a new dialog and overwrites alertDialog, so dismissAlert reaches only the
	 * most recent one.
	 */
	final void showAlert(String message){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message);
		alertDialog  = builder.create();
		alertDialog.show();
	}
	
	final void dismissAlert(){
		if(alertDialog != null)
			alertDialog.dismiss();
	}
	
	private void startUuidThread(){
		VersionInfoThread versionInfoThread = new VersionInfoThread(this);
		versionInfoThread.start();
	}
	
	private final int msgSuccess = 0;
	private final int msgFailure = 1;
	
	Handler handler = new FeedBackHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushAgent.getInstance(MyAPP.getInstance().getApplicationContext()).onAppStart();
		setContentView(R.layout.activity_feedback);
		contentEdit = (EditText) findViewById(R.id.id_activity_feedback_content);
		hintView = (TextView) findViewById(R.id.id_activity_feedback_hint);
		
		startUuidThread();
		stringBuilder = new StringBuilder();
		topLayout = (TopLayout) findViewById(R.id.id_activity_feedback_top_layout);
		topLayout.setTopLayoutListener(new FeedBackTopListener(this));
		countView = (TextView) findViewById(R.id.id_activity_feedback_content_num);
		contentEdit.addTextChangedListener(new CountdownHandler(this));
	}
	
	/**
	 * Builds the UUID from three hashes: the Android ID hash fills the high 64 bits, the device ID
	 * hash the upper half of the low 64 bits, and the SIM serial hash the lower half.
	 */
	final String getDeviceUuid(){
		final TelephonyManager tm = (TelephonyManager) getBaseContext().
			getSystemService(Context.TELEPHONY_SERVICE);
		final String tmDevice,tmSerial , androidId;
		// Prefixing "" turns a null result into the text "null", so hashCode never runs on null.
		tmDevice = "" + tm.getDeviceId();
		tmSerial = "" + tm.getSimSerialNumber();
		androidId = ""
		+android.provider.Settings.Secure.getString(getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID);
		// The mask stops sign extension: a serial hash of -1 becomes 0x00000000ffffffff and leaves
		// the device hash bits above it intact.
		UUID deviceUuid = new UUID(androidId.hashCode(),
				((long)tmDevice.hashCode() << 32) | (tmSerial.hashCode() & 0xffffffffL));
		String uuid = deviceUuid.toString();
		return uuid;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// pageName is declared below, but field initializers run at construction, so it is set
		// before any lifecycle call.
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
	}
	
	private final String pageName = "FeedBackActivity";

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Drops queued messages so none are handled after the activity is gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
}
