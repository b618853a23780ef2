/*
 * Hosts a three-page ViewPager for sign-in. The selected page index sets the title text and
 * decides which of the two bottom buttons is shown, what it says and what it does. Each fragment
 * gets a bridge object that holds this activity. LoginDialogFinishedReceiver listens for the
 * login-finished local broadcast from onCreate until onDestroy. handleLoginResult makes a
 * LoginManager for each attempt and passes its outcome to LoginDialogKeyCallback. Umeng push is
 * started on create, and Umeng analytics is told of each resume and pause.
 */
package com.melbelor.airdetetor.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.adapter.LoginViewPagerAdapter;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.fragment.Login1Fragment;
import com.melbelor.airdetetor.fragment.Login2Fragment;
import com.melbelor.airdetetor.fragment.Login3Fragment;
import com.melbelor.airdetetor.utils.LoginManager;
import com.melbelor.airdetetor.utils.SampleGattAttributes;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

public class LoginDialogActivity extends FragmentActivity implements ViewPager.OnPageChangeListener {
    private RelativeLayout progressContainer;
    private TextView titleView;
    private TextView actionButton;
    private TextView secondaryButton;
    private ProgressBar progressBar;
    ViewPager viewPager;
    private List<Fragment> fragments;
    LocalBroadcastManager broadcastManager;
    /**
     * Created together with the activity, so the same instance is registered in onCreate and later
     * unregistered in onDestroy.
     */
    private BroadcastReceiver loginFinishedReceiver = new LoginDialogFinishedReceiver(this);

    /**
     * Gates every title change; nothing in this class sets it to anything but true.
     */
    private boolean showTitle = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView or Android throws; here it also
        // comes before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(MyAPP.getInstance().getApplicationContext()).onAppStart();
        setContentView(R.layout.activity_login_dialog);

        titleView = (TextView)findViewById(R.id.login_dialog_title);
        progressContainer = (RelativeLayout)findViewById(R.id.login_dialog_progress_container);
        actionButton = (TextView)findViewById(R.id.login_dialog_action_button);
        secondaryButton = (TextView)findViewById(R.id.login_dialog_secondary_button);
        progressBar = (ProgressBar)findViewById(R.id.login_dialog_progress_bar);
        viewPager = (ViewPager)findViewById(R.id.login_dialog_view_pager);
        Login1Fragment login1Fragment = new Login1Fragment();
        Login2Fragment login2Fragment = new Login2Fragment();
        Login3Fragment login3Fragment = new Login3Fragment();

        fragments = new ArrayList<Fragment>();
        login1Fragment.setLoginCallback(new LoginDialogLoginFragmentBridge(this));
        login3Fragment.setListener(new LoginDialogRegisterFragmentBridge(this));
        login2Fragment.setListener(new LoginDialogForgetFragmentBridge(this));
        // List order sets the pager positions: 0 is Login2Fragment, 1 is Login1Fragment and 2 is
        // Login3Fragment. onPageSelected maps 0 to the register state, 1 to login and 2 to forgot.
        fragments.add(login2Fragment);
        fragments.add(login1Fragment);
        fragments.add(login3Fragment);

        viewPager.setAdapter(new LoginViewPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(0);

        // Item 0 is already current, so setCurrentItem(0) reports no page selection; the register
        // state has to be applied directly.
        showRegisterPage();

        broadcastManager = MyAPP.getInstance().localBroadcastManager;
        IntentFilter loginFinishedFilter = new IntentFilter();
        loginFinishedFilter.addAction(SampleGattAttributes.ACTION_BROADCAST_LOGIN_FINISHED);
        // Registers on the app-wide LocalBroadcastManager. The manager is kept in a field so
        // onDestroy unregisters from the same one.
        broadcastManager.registerReceiver(loginFinishedReceiver, loginFinishedFilter);
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) { }

    @Override
    public void onPageSelected(int i) {
        // Each index re-labels and re-wires the buttons through one show method. An index other
        // than 0, 1 or 2 changes nothing.
        if(i == 1) {
            showLoginPage();
            if(showTitle) {
                titleView.setText("登录");
            }
        }
        if(i == 0) {
            showRegisterPage();
            if(showTitle) {
                titleView.setText("注册");
            }
        }
        if(i == 2) {
            showForgotPage();
            if(showTitle) {
                titleView.setText("找回密码");
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) { }

    public void showRegisterPage() {
        if(showTitle) {
            titleView.setText("注册");
        }
        // Register state: only the secondary button shows, labelled to go to login. A new listener
        // replaces the old one on every call.
        actionButton.setVisibility(View.GONE);
        secondaryButton.setVisibility(View.VISIBLE);
        secondaryButton.setText("去登陆");
        secondaryButton.setOnClickListener(new LoginDialogFirstTabClickListener(this));
    }

    /**
     * Login state is the only one showing both buttons. Its title is set by onPageSelected, not
     * here.
     */
    public void showLoginPage() {
        actionButton.setVisibility(View.VISIBLE);
        secondaryButton.setVisibility(View.VISIBLE);
        actionButton.setText("去注册");
        secondaryButton.setText("找密码");
        actionButton.setOnClickListener(new LoginDialogSecondTabClickListener(this));
        secondaryButton.setOnClickListener(new LoginDialogThirdTabClickListener(this));
    }

    /**
     * Forgot state hides the secondary button and uses the action button to return to login.
     */
    public void showForgotPage() {
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText("去登陆");
        secondaryButton.setVisibility(View.GONE);
        actionButton.setOnClickListener(new LoginDialogSecondTabRefreshClickListener(this));
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * A new LoginManager is made per call and nothing is returned. Its callback gets this activity
     * and the phone number, so whatever handles the result has both.
     */
    final void handleLoginResult(String phone, String pwd) {
        LoginManager loginManager = new LoginManager();
        loginManager.setLoginCallback(new LoginDialogKeyCallback(this, phone));
        loginManager.userLogin(phone, pwd);
    }

    @Override
    protected void onDestroy() {
        // Null only if onCreate did not reach the registration step, in which case there is
        // nothing to unregister.
        if(broadcastManager != null) {
            broadcastManager.unregisterReceiver(loginFinishedReceiver);
        }
        super.onDestroy();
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
