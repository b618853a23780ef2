/*
 * Hosts a shop web page in a WebView wired through YouzanJsBridge, with back, forward and reload
 * buttons. Each onCreateView inflates a fresh layout, destroys any earlier WebView, then sets up
 * the views and loads the page. isActive gates getWebView, so bridge calls after onDestroy get
 * null. When the page asks for user info, a logged-in user's profile is passed to the page's
 * JavaScript; otherwise a login activity opens with request code 880, and the page reloads when it
 * returns.
 */
package com.melbelor.airdetetor.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.activity.NewLoginDialogActivity;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.UserInfor;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.youzan.sdk.YouzanJsBridge;

/**
 * Shop page in a WebView. onWebReady, onShareData and onUserInfo are the overrides required by the
 * implemented SDK interface.
 */
public class ShopFragment extends Fragment implements View.OnClickListener, com.youzan.sdk.JsHandler {

    /**
     * Set each time onCreateView runs; nothing in this class clears it.
     */
    private static ShopFragment instance;
    private WebView webView;
    private View rootView;
    ProgressBar progressBar;

    private ImageView reloadButton;
    private ImageView backButton;
    private ImageView forwardButton;
    /**
     * True from onCreateView until onDestroy; getWebView returns null while it is false.
     */
    private boolean isActive;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shop, null);
        instance = this;
        // A recreated view would otherwise leave the previous WebView alive, so it is destroyed
        // before initViews replaces the field.
        if (webView != null) {
            webView.destroy();
        }
        initViews();
        isActive = true;
        PushAgent.getInstance(MyAPP.getInstance().getApplicationContext()).onAppStart();
        YouzanJsBridge.isDebug(false);
        // getWebView is non-null here because isActive was set just above.
        loadShopPage(getWebView());
        return rootView;
    }

    private void initViews() {
        webView = (WebView) rootView.findViewById(R.id.webviewShop);
        progressBar = (ProgressBar) rootView.findViewById(R.id.bar);
        forwardButton = (ImageView) rootView.findViewById(R.id.button_forward);
        backButton = (ImageView) rootView.findViewById(R.id.button_back);
        reloadButton = (ImageView) rootView.findViewById(R.id.button_reload);

        forwardButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        reloadButton.setOnClickListener(this);
        progressBar.setMax(100);
        progressBar.setProgress(0);
        webView.getSettings().setJavaScriptEnabled(true);
        // Both arrows start disabled because the new WebView has no history; updateNavButtons
        // enables them as history grows.
        backButton.setEnabled(false);
        forwardButton.setEnabled(false);

    }

    private void loadShopPage(WebView webView) {

        // The bridge, chrome client and view client are all configured before loadUrl, so the
        // first load already goes through them.
        YouzanJsBridge.with(this, webView)
                .ua("YOUR_YOUZAN_UA", "1.0")
                .chromeClient(new ShopWebChromeClient(this))
                .webClient(new ShopWebViewClient(this))
                .initWeb();
        webView.loadUrl("https://wap.koudaitong.com/v2/home/YOUR_SHOP_ID?reft=1447642322371&spm=YOUR_SPM_ID");
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onResume() {
        webView.onResume();
        super.onResume();
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onDestroy() {
        // isActive is cleared first so getWebView returns null from here on. The WebView is then
        // destroyed and the field dropped, which updateNavButtons checks for.
        isActive = false;
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    public WebView getWebView() {
        return isActive ? webView : null;
    }

    @Override
    public void onWebReady() {

    }

    @Override
    public void onShareData(com.youzan.sdk.ShareData shareData) {
        // A null payload means the share data could not be read. Otherwise the title, description,
        // link and image URL are shown in a dialog whose two buttons just close it.
        if(shareData == null) {
            Toast.makeText(getActivity(), "分享信息获取失败, 请开启SDK Debug模式并在logcat中查看错误信息", Toast.LENGTH_SHORT).show();
        } else {
            String title = shareData.getTitle();
            String desc = shareData.getDesc();
            String link = shareData.getLink();
            String imageUrl = shareData.getImgUrl();
            new AlertDialog.Builder(getActivity())
                    .setTitle(title)
                    .setMessage(desc + "\n" + "link: " + link + "\n" + "img: " + imageUrl)
                    .setCancelable(true)
                    .setPositiveButton("OK", null)
                    .setNegativeButton("CANCLE", null)
                    .create().show();
        }
    }

    @Override
    public void onUserInfo() {
        HttpAaynClient.HttpLogInfor("onCheckUserInfo!");
        if (MyAPP.getInstance().loggedIn) {
            com.youzan.sdk.UserInfo userInfo = new com.youzan.sdk.UserInfo();
            UserInfor userInfor = MyAPP.getInstance().userInfo;
            userInfo.setUserId(userInfor.user_id);
            userInfo.setAvatar(userInfor.big_image);
            userInfo.setNickName(userInfor.nickname);
            userInfo.setUserName(userInfor.username);
            // Gender is always sent as 1, not read from the user record.
            userInfo.setGender(1);
            userInfo.setTelephone(userInfor.phone);
            // hand the logged-in user's data to the shop page
            com.youzan.sdk.WebScripts.passUserInfoToJs(getWebView(), userInfo);
        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), NewLoginDialogActivity.class);
            // 880 is matched in onActivityResult, which reloads the page whatever the result code.
            startActivityForResult(intent, 880);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode ==880){
            if (webView != null) {
                webView.reload();
            }
        }
    }
    @Override
    public void onClick(View view) {
        // Back and forward act only when the WebView has history in that direction; reload always
        // runs.
        switch (view.getId()) {
            case R.id.button_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                break;
            case R.id.button_forward:
                if (webView.canGoForward()) {
                    webView.goForward();
                }
                break;
            case R.id.button_reload:
                webView.reload();
                break;
        }
    }

    /**
     * 更新按钮状态
     */
    final void updateNavButtons() {
        // After onDestroy the WebView field is null, so both arrows are disabled and the method
        // returns early.
        if (webView == null) {
            backButton.setEnabled(false);
            forwardButton.setEnabled(false);
            return;
        }

        if (webView.canGoBack()) {
            backButton.setEnabled(true);
        } else {
            backButton.setEnabled(false);
        }

        if (webView.canGoForward()) {
            forwardButton.setEnabled(true);
        } else {
            forwardButton.setEnabled(false);
        }
    }



}
