/*
 * Runs a four-page swipe guide built from bundled images, with a WelcomeIndicator following the
 * current page. Until the last page a skip layout is shown; on the last page it is hidden and a
 * start layout appears instead. Tapping start opens MainActivity and finishes this activity, while
 * the skip button is handled by ToMainClickListener.
 */
package com.melbelor.airdetetor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.adapter.ViewPagerAdapter;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.view.WelcomeIndicator;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity2 extends Activity implements OnPageChangeListener,
		OnClickListener {
	private ViewPagerAdapter pagerAdapter;
	private ViewPager viewPager;
	private List<View> pageViews;
	private LinearLayout startLayout;
	private RelativeLayout skipLayout;
	public WelcomeIndicator indicator;
	public TextView skipButton;
	/**
	 * Its length sets the indicator count, the page count and the last-page check.
	 */
	private static final int[] guideImages = new int[] {
			R.drawable.guide_image_one, R.drawable.guide_image_two,
			R.drawable.guide_image_threen, R.drawable.guide_image_four };
	/**
	 * -1 means no page has been selected yet.
	 */
	public int currentPage = -1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome2);
		// 初始化UM消息推送
		PushAgent.getInstance(
				MyAPP.getInstance().getApplicationContext()).onAppStart();
		indicator = (WelcomeIndicator) findViewById(R.id.wc_view_indicator);
		skipLayout = (RelativeLayout) findViewById(R.id.wc_readlayout);
		skipButton = (TextView) findViewById(R.id.wc_cannelreadbutton);
		// 初始化指示器
		indicator.init(guideImages.length);
		pageViews = new ArrayList<View>();
		LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		for (int i = 0; i < guideImages.length; i++) {
			ImageView imageView = new ImageView(WelcomeActivity2.this);
			imageView.setLayoutParams(params);
			imageView.setImageResource(guideImages[i]);
			pageViews.add(imageView);
		}
		viewPager = (ViewPager) findViewById(R.id.wc_viewpager2);
		pagerAdapter = new ViewPagerAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		startLayout = (LinearLayout) findViewById(R.id.wc_realreadbutton);
		startLayout.setOnClickListener(this);
		skipButton.setOnClickListener(new ToMainClickListener(this));
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		// The pager does not report the initial page, so on the first change the previous page is
		// taken as 0, e.g. swiping from the first page gives play(0, 1).
		if (currentPage < 0) {
			currentPage = 0;
		}
		indicator.play(currentPage, arg0);
		currentPage = arg0;
		// With four images the last index is 3, and only there does the start layout replace the
		// skip layout.
		if (arg0 == guideImages.length - 1) {
			startLayout.setVisibility(View.VISIBLE);
			skipLayout.setVisibility(View.GONE);
		} else {
			startLayout.setVisibility(View.GONE);
			skipLayout.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onClick(View v) {
		// Only startLayout uses this listener, so any click here leaves the guide for
		// MainActivity; finish removes the guide from the back stack.
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
