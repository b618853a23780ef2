/*
 * Splash screen. It starts Umeng push, opens and at once closes the region database, and picks the
 * next screen through a delayed Handler message driven by a first-launch flag in
 * SharedPreferences. In parallel it fires several UserRequest fetches, each with a callback object
 * that receives this activity. goToMain and goToWelcome start the next screen and finish the
 * splash, so it leaves the back stack. onResume and onPause forward to Umeng analytics.
 */
package com.melbelor.airdetetor.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.db.RegionDatabase;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.net.OnMyResult;
import com.melbelor.airdetetor.net.UserRequest;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class SplashActivity extends Activity {
	boolean isFirstIn = false;
	public RegionDatabase startupHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.spalsh);
			PushAgent mPushAgent = PushAgent.getInstance(MyAPP.getInstance()
					.getApplicationContext());

			mPushAgent.enable();
			mPushAgent.onAppStart();
		// Opened and closed straight away; nothing is queried through it here.
		startupHelper = new RegionDatabase(this);
		startupHelper.open();
		startupHelper.close();
		checkFirstLaunch();
		// constantsCallback is declared below onCreate, but field initializers run at
		// construction, so it is already set by this point. The same holds for handler.
		UserRequest.getPublishConstantAll(constantsCallback);
			UserRequest.getMyCoupon(new SplashUrlResultCallback(this));
			UserRequest.getCarouselData(new SplashCarouselResultCallback(this));
			UserRequest.getTopicKeyword(new SplashTopicResultCallback(this));
			UserRequest.getDrawerData(new SplashDrawerResultCallback(this));
			UserRequest.getSearchKeyword(new SearchKeywordResultHandler(this));

	}

	OnMyResult constantsCallback = new PublishQuestionsResultHandler(this);
	/**
	 * The flag defaults to true, so only the very first launch reads true, and both branches store
	 * false. The handler gets message 1000 (welcome) on the first launch and 1001 (main) on later
	 * ones, each after 400 ms.
	 */
	private void checkFirstLaunch() {
		SharedPreferences preferences = getSharedPreferences("first_pref",	MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		isFirstIn = preferences.getBoolean("isFirstIn", true);
		if (!isFirstIn) {
			editor.putBoolean("isFirstIn", false);
			// commit writes the flag synchronously before the delayed message is queued.
			editor.commit();
			handler.sendEmptyMessageDelayed(1001, 400);
		} else {
 			editor.putBoolean("isFirstIn", false);
			editor.commit();
			handler.sendEmptyMessageDelayed(1000, 400);
		}
		
	}

	/**
	 * The welcome and main messages are dispatched by SplashHandler, which gets this activity.
	 */
	private Handler handler = new SplashHandler(this);
	
	final void goToMain() {
		startActivity(new Intent(this, MainActivity.class));
		// Finishing removes the splash from the back stack; the same goes for goToWelcome.
		finish();
	}

	final void goToWelcome() {
		startActivity(new Intent(this, WelcomeActivity2.class));
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
