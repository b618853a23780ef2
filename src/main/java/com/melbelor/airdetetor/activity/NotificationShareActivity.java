/*
 * Shows one web page, taken from the launching intent's "url" extra, in a WebView with back,
 * forward, reload and home buttons. The web clients and the MyJavaScript bridge each receive this
 * activity, and the bridge is exposed to page scripts as "myjavascript" together with a handler. A
 * receiver for the local broadcast "java_script_getid" is registered in onCreate and removed in
 * onDestroy. When a launched activity returns RESULT_OK, the page is reloaded with the app's user
 * id as a query parameter. Leaving by home or back opens MainActivity and finishes this screen.
 */
package com.melbelor.airdetetor.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.utils.MyJavaScript;
import com.melbelor.airdetetor.utils.Weibo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * 通知栏分享打开的界面，只加载一个url链接
 *
 */
public class NotificationShareActivity extends Activity implements View.OnClickListener {
    WebView webView;
    ProgressBar progressBar;
    String url;
    private ImageView backButton;
    private ImageView forwardButton;
    private ImageView refreshButton;
    private ImageView homeButton;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;
    private MyJavaScript javaScript;
    /**
     * handler处理js
     */
    private Handler handler = new Handler();

    /**
     * 接收js发出的获取用户id广播
     */
    private BroadcastReceiver receiver = new ShareGetUserIdReceiver(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(MyAPP.getInstance().getApplicationContext()).onAppStart();
        setContentView(R.layout.notification_share_activity);

        // Created before initViews because initViews attaches them to the WebView.
        webViewClient = new ShareWebViewClient(this);
        webChromeClient = new ShareWebChromeClient(this);

        // Null when the launching intent carries no "url" extra.
        url = getIntent().getStringExtra("url");

        initViews();

        // javaScript is only assigned inside initViews, so this line must come after it.
        javaScript.setOnCheckLoginListenting(new ShareLoginCheckListener(this));

        IntentFilter filter = new IntentFilter();
        filter.addAction("java_script_getid");
        MyAPP.getInstance().localBroadcastManager.registerReceiver(receiver, filter);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);       //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initViews() {
        webView = (WebView) findViewById(R.id.wb_forum);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        forwardButton = (ImageView) findViewById(R.id.btn_forward);
        backButton = (ImageView) findViewById(R.id.btn_back);
        refreshButton = (ImageView) findViewById(R.id.btn_reload);
        homeButton = (ImageView) findViewById(R.id.btn_home);
        forwardButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);

        progressBar.setMax(100);
        progressBar.setProgress(0);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        // Scripts must be enabled for the page to reach the "myjavascript" bridge.
        webView.getSettings().setJavaScriptEnabled(true);
        javaScript = new MyJavaScript(this, handler);
        webView.addJavascriptInterface(javaScript, "myjavascript");
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);   //滚动条风格，滚动条覆盖在内容区外侧
        webView.loadUrl(url);
        // Both stay disabled until updateNavButtons re-reads the history.
        backButton.setEnabled(false);
        forwardButton.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_reload:
                webView.reload();
                break;

            case R.id.btn_forward:
                if (webView.canGoForward())
                    webView.goForward();
                break;
            case R.id.btn_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                break;
            case R.id.btn_home:
                // Home replaces this screen with MainActivity instead of navigating in the
                // WebView.
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;

        }
    }

    final void updateNavButtons() {
        // Each button's enabled state mirrors whether the WebView history can move in that
        // direction.
        if (webView.canGoBack()) backButton.setEnabled(true);
        else backButton.setEnabled(false);

        if (webView.canGoForward()) forwardButton.setEnabled(true);
        else forwardButton.setEnabled(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            String userId = MyAPP.getInstance().userId;
            // The id is appended with "?": url "P" and id 42 load "P?user_id=42".
            webView.loadUrl(url + "?user_id=" + userId);
            Log.i("xxx", "onActivityResult");

        }
    }


    @Override
    public void onBackPressed() {
        // Starts MainActivity before the platform's back handling finishes this activity.
        this.startActivity(new Intent(this, MainActivity.class));
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate on the same local broadcast manager.
        MyAPP.getInstance().localBroadcastManager.unregisterReceiver(receiver);
    }

    // Weibo answers a share by starting the activity that sent it again.
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Sets up Weibo again before handing it the intent that carries the share response.
        Weibo.getInstance().weiboInitialize(this);
        Weibo.getInstance().setHandleWeiboResponse(intent, Weibo.getInstance());
    }
}
