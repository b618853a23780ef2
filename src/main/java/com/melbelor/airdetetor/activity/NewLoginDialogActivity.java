/*
 * Hosts registration, login and password reset as three fragments in one ViewPager. Page 0 is
 * registration, page 1 is login and page 2 is reset. On each page change, the title text and the
 * two link TextViews are set for the new page, and each link gets a fresh click listener. onCreate
 * starts the push agent, then builds the pages, sets up the registration page, and creates
 * LoginManager with its four callbacks last. showProgress and hideProgress only toggle the top
 * progress bar.
 */
package com.melbelor.airdetetor.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.adapter.LoginViewPagerAdapter;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.fragment.NewDialogLoginFragment;
import com.melbelor.airdetetor.fragment.NewDialogRegistFragment;
import com.melbelor.airdetetor.fragment.NewDialogResetFragment;
import com.melbelor.airdetetor.utils.LoginManager;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

public class NewLoginDialogActivity extends FragmentActivity implements OnPageChangeListener {

	ViewPager viewPager;
	private List<Fragment> fragments;
	private TextView primaryLinkView, secondaryLinkView;
	private RelativeLayout progressContainer;
	private ProgressBar progressBar;
	private TextView titleView;
	NewDialogLoginFragment loginFragment;
	private NewDialogRegistFragment registFragment;
	private NewDialogResetFragment resetFragment;

	private LoginManager loginManager;

	final void showToast(String info) {
		Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The push agent is started from the application context before the layout is set.
		PushAgent mPushAgent = PushAgent.getInstance(MyAPP.getInstance().getApplicationContext());
		mPushAgent.onAppStart();
		setContentView(R.layout.activity_dialog_login);

		titleView = (TextView) findViewById(R.id.tv_dialog_title);
		progressContainer = (RelativeLayout) findViewById(R.id.rl_dialog_progress);
		primaryLinkView = (TextView) findViewById(R.id.tv_dialog_primary_link);
		secondaryLinkView = (TextView) findViewById(R.id.tv_dialog_secondary_link);
		progressBar = (ProgressBar) findViewById(R.id.pb_dialog_top_progress_bar);
		viewPager = (ViewPager) findViewById(R.id.view_pager_login);

		initFragments();
		viewPager.setAdapter(new LoginViewPagerAdapter(getSupportFragmentManager(), fragments));
		viewPager.setOnPageChangeListener(this);
		// The page-0 links are set directly by showRegistPageLinks below, rather than through
		// onPageSelected.
		viewPager.setCurrentItem(0);
		showRegistPageLinks();
		initLoginManager();
	}

	/**
	 * 初始化fragment
	 */
	private void initFragments() {
		loginFragment = new NewDialogLoginFragment();
		registFragment = new NewDialogRegistFragment();
		resetFragment = new NewDialogResetFragment();
		// The order of additions fixes the page positions that onPageSelected checks, so
		// reordering these lines also means changing those position tests.
		fragments = new ArrayList<Fragment>();
		// 0 位置显示的fragment为注册fragment
		fragments.add(registFragment);
		fragments.add(loginFragment);
		fragments.add(resetFragment);
		// Each fragment's listener receives this activity, which is why showToast, showProgress
		// and the link methods are not private.
		loginFragment.setLoginListener(new LoginDialogListener(this));
		resetFragment.setResetListener(new LoginDialogLoginCallback(this));
		registFragment.setRegisterListener(new LoginDialogRegistCallback(this));
	}

	/**
	 * 初始化登录管理器及其相关回调
	 */
	private void initLoginManager() {
		loginManager = new LoginManager();
		loginManager.setPhoneExsistCallback(new LoginDialogPhoneCheckCallback(this));
		loginManager.setLoginCallback(new LoginDialogLoginResultCallback(this));
		loginManager.setRequestVerifyCodeCallback(new LoginDialogRequestCodeCallback(this));
		loginManager.setVerifyCheckCallback(new LoginDialogVerifyCallback(this));
	}

	/**
	 * 与ViewPager 相关回调
	 * <ul>
	 * <li>{@link #onPageScrolled(int, float, int)} viewPager 滑动监听</li>
	 * <li>{@link #onPageSelected(int)} viewPager 界面跳转选中监听</li>
	 * <li>{@link #onPageScrollStateChanged(int)}</li>
	 * </ul>
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Only positions 0, 1 and 2 are handled, and any other position leaves the title and links
		// unchanged.
		if (position == 1) {// 登录fragment
			showLoginPageLinks();
			titleView.setText("登录");
		}
		if (position == 0) {// 注册fragment
			showRegistPageLinks();
			titleView.setText("注册");
		}
		if (position == 2) {// 重置密码
			showResetPageLinks();
			titleView.setText("找回密码");
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/**
	 * 显示登录界面相关链接
	 */
	public void showLoginPageLinks() {
		// Each show method sets the visibility of both links, so the result does not depend on
		// which page was shown before. setOnClickListener replaces the listener attached by the
		// previous page.
		primaryLinkView.setVisibility(View.VISIBLE);
		secondaryLinkView.setVisibility(View.VISIBLE);
		primaryLinkView.setText("去注册");
		secondaryLinkView.setText("找密码");
		primaryLinkView.setOnClickListener(new LoginDialogZeroTabClickListener(this));
		secondaryLinkView.setOnClickListener(new LoginDialogSecondTabClickListener2(this));
	}

	/**
	 * 显示重置密码界面相关链接
	 */
	public void showResetPageLinks() {
		primaryLinkView.setVisibility(View.VISIBLE);
		primaryLinkView.setText("去登陆");
		// The reset page has a single link back to login.
		secondaryLinkView.setVisibility(View.GONE);
		primaryLinkView.setOnClickListener(new LoginDialogFirstTabClickListener2(this));
	}

	/**
	 * 显示注册页面相关链接
	 */
	public void showRegistPageLinks() {
		// Sets the title itself because onCreate calls it directly, before any page-change event.
		titleView.setText("注册");
		primaryLinkView.setVisibility(View.GONE);
		secondaryLinkView.setVisibility(View.VISIBLE);
		secondaryLinkView.setText("去登陆");
		secondaryLinkView.setOnClickListener(new LoginDialogRegisterTabListener(this));
	}

	public void showProgress() {
		progressBar.setVisibility(View.VISIBLE);
	}

	public void hideProgress() {
		progressBar.setVisibility(View.GONE);
	}

}
