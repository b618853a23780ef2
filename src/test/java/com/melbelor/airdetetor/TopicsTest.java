/*
 * Drives the topic, article, mall, coupon and push screens, each test starting from startMain,
 * which launches, skips the welcome pages and returns the main screen. Later screens are found
 * with newest, which scans the host's controllers from the last opened back and skips finishing
 * activities. Web screens are checked by the URL their WebView last loaded. The pages' JavaScript
 * bridges are called through fromPage on another thread, after which host.run or runUntil lets the
 * app's posted work take place. Logging in goes through logIn, or through the login dialog that a
 * logged-out action opens.
 */
package com.melbelor.airdetetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melbelor.airdetetor.activity.DemoActivity;
import com.melbelor.airdetetor.activity.MainActivity;
import com.melbelor.airdetetor.activity.NewLoginActivity;
import com.melbelor.airdetetor.activity.NewLoginDialogActivity;
import com.melbelor.airdetetor.activity.NotificationShareActivity;
import com.melbelor.airdetetor.activity.RecordActivity;
import com.melbelor.airdetetor.activity.TopicInfoActivity;
import com.melbelor.airdetetor.activity.WebViewActivity;
import com.melbelor.airdetetor.activity.WelcomeActivity2;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.refresh.PullToRefreshListView;
import com.melbelor.airdetetor.utils.MyJavaScript;
import com.umeng.message.PushAgent;
import com.youzan.sdk.YouzanJsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Topics and their articles, collected articles, the mall, the coupon page and a pushed page. */
@RunWith(RobolectricTestRunner.class)
public class TopicsTest {

    /**
     * The account used by both login paths, logIn and the dialog opened by collecting, always with
     * password 123456.
     */
    private static final String PHONE = "13800000003";
    /**
     * JUnit makes a new instance for each test, so each test has its own AppHost, shared by every
     * helper below.
     */
    private final AppHost host = new AppHost();

    @Test
    public void topicTabShowsTheLabelsAndEachLabelsArticles() {
        MainActivity main = startMain();
        ListView list = openTopicTab(main);
        // The label strip is the first child of top_tab_topic_host; tabText takes each label
        // view's first child as its TextView.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.top_tab_topic_host)).getChildAt(0);
        assertEquals("推荐", tabText(tabs, 0));
        assertEquals("健康", tabText(tabs, 1));
        assertEquals("科普", tabText(tabs, 2));
        assertEquals("检测仪使用小技巧", rowTitle(list, 0));

        // Tapping the third label swaps the list's rows; rowTitle returns null while the list is
        // too short, so the condition stays false until the expected first row arrives.
        tabs.getChildAt(2).performClick();
        assertTrue(host.runUntil(() -> "二氧化碳浓度与犯困的关系".equals(rowTitle(list, 0)), 5000));
        assertEquals(2, list.getAdapter().getCount());

        // Pulled up at its end, the list asks for more and tells there is none.
        dragUp(main.findViewById(R.id.top_tab_frg_topic_list));
        // The tip view sits beside the list and carries the message once the load-more request
        // comes back empty.
        TextView tip = (TextView) main.findViewById(R.id.top_tab_frg_topic_tip_db);
        assertTrue(host.runUntil(() -> "没有更多数据".equals(tip.getText().toString()), 5000));
    }

    @Test
    public void anArticleLoadsItsPageAndShowsRecommendedArticles() {
        TopicInfoActivity article = openArticle(startMain(), 0);
        // Row 0 opens with u=0 while logged out; after logIn the same parameter carries MyAPP's
        // userId, as the collected-article test expects.
        assertEquals(MyAPP.urlDomain + "pages/article/8.html?a=8&b=AS_A20800S0&u=0&ex=0", loadedUrl(article, R.id.webview));
        ViewPager pager = (ViewPager) article.findViewById(R.id.pager);
        // Recommended pages are read only after the pager has made at least one child view.
        assertTrue(host.runUntil(() -> pager.getChildCount() > 0, 5000));
        // The recommended articles, two to a page; a tap opens that article.
        View page = pager.getChildAt(0);
        assertEquals("雾霾天如何正确佩戴口罩", ((TextView) page.findViewById(R.id.mltext1)).getText().toString());
        assertEquals("室内空气净化器选购指南", ((TextView) page.findViewById(R.id.mltext2)).getText().toString());
        page.findViewById(R.id.mlimage2).performClick();
        // The tapped article opens as a new TopicInfoActivity over the first, so the wait is for
        // newest to return a different activity.
        assertTrue(host.runUntil(() -> newest(TopicInfoActivity.class) != article, 5000));
        assertEquals(MyAPP.urlDomain + "pages/article/2.html?a=2&b=AS_A50200S0&u=0&ex=0",
                loadedUrl(newest(TopicInfoActivity.class), R.id.webview));
    }

    @Test
    public void collectLoggedOutOpensTheLoginDialogThenCollectsOnceOnly() {
        TopicInfoActivity article = openArticle(startMain(), 1);
        article.findViewById(R.id.collect).performClick();
        assertTrue(host.runUntil(() -> newest(NewLoginDialogActivity.class) != null, 5000));
        NewLoginDialogActivity dialog = newest(NewLoginDialogActivity.class);
        dialog.findViewById(R.id.tv_dialog_secondary_link).performClick();
        // The dialog gets 300 ms after the link tap before its phone and password fields are
        // filled.
        host.run(300);
        ((EditText) dialog.findViewById(R.id.etLoginPhoneOrUsername)).setText(PHONE);
        ((EditText) dialog.findViewById(R.id.etLoginPassword)).setText("123456");
        dialog.findViewById(R.id.btLoginLogin).performClick();

        // Eight seconds cover the login and the collect that follows it; the second tap on the
        // same article must then give the other toast, so it is collected only once.
        assertTrue(host.runUntil(() -> "收藏成功~".equals(ShadowToast.getTextOfLatestToast()), 8000));
        article.findViewById(R.id.collect).performClick();
        assertTrue(host.runUntil(() -> "已收藏~".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void aCollectedArticleIsListedInMyRecords() {
        MainActivity main = startMain();
        logIn(main);
        TopicInfoActivity article = openArticle(main, 2);
        article.findViewById(R.id.collect).performClick();
        assertTrue(host.runUntil(() -> "收藏成功~".equals(ShadowToast.getTextOfLatestToast()), 5000));
        article.findViewById(R.id.top_back).performClick();
        // After backing out of the article, 300 ms pass before the main screen's user tab is used.
        host.run(300);

        main.findViewById(R.id.user_tab).performClick();
        host.run(300);
        main.findViewById(R.id.mine_list_record).performClick();
        assertTrue(host.runUntil(() -> newest(RecordActivity.class) != null, 5000));
        RecordActivity records = newest(RecordActivity.class);
        // The inner ListView is reached with getRefreshableView, as in openTopicTab, since the
        // rows live there.
        ListView list = ((PullToRefreshListView) records.findViewById(R.id.refresh_listview)).getRefreshableView();
        assertTrue(host.runUntil(() -> rowTitles(list).contains("雾霾天如何正确佩戴口罩"), 5000));

        // A tap reads it again.
        list.getAdapter().getView(rowTitles(list).indexOf("雾霾天如何正确佩戴口罩"), null, list)
                .findViewById(R.id.relative_layout).performClick();
        assertTrue(host.runUntil(() -> newest(TopicInfoActivity.class) != null, 5000));
        assertEquals(MyAPP.urlDomain + "pages/article/1.html?a=1&b=AS_A40100S0&u=" + MyAPP.getInstance().userId + "&ex=0",
                loadedUrl(newest(TopicInfoActivity.class), R.id.webview));
    }

    @Test
    public void shopTabLoadsTheMall() {
        MainActivity main = startMain();
        main.findViewById(R.id.shop_tab).performClick();
        host.run(300);
        WebView shop = (WebView) main.findViewById(R.id.webviewShop);
        // Only the prefix of the mall address is fixed; the rest of the loaded URL is not checked.
        assertTrue(shadowOf(shop).getLastLoadedUrl().startsWith("https://wap.koudaitong.com/v2/home/"));
        // The shop page asks the app for its user; logged out, the login dialog opens.
        YouzanJsBridge bridge = (YouzanJsBridge) shadowOf(shop).getJavascriptInterface(YouzanJsBridge.JS_INTERFACE);
        fromPage(() -> bridge.getUserInfo("{}"));
        assertTrue(host.runUntil(() -> newest(NewLoginDialogActivity.class) != null, 5000));
    }

    @Test
    public void mineMallButtonOpensThePurchasePage() {
        MainActivity main = startMain();
        main.findViewById(R.id.user_tab).performClick();
        host.run(300);
        main.findViewById(R.id.imgbtn_back).performClick();
        assertTrue(host.runUntil(() -> newest(DemoActivity.class) != null, 5000));
        // DemoActivity hands out its WebView through getWebView, so the URL is read from that view
        // rather than by id.
        assertEquals(MyAPP.urlDomain + "pages/mall.html", shadowOf(newest(DemoActivity.class).getWebView()).getLastLoadedUrl());
    }

    @Test
    public void couponPageLoadsWithTheUserAndAnswersThePagesUserRequest() {
        MainActivity main = startMain();
        logIn(main);
        main.findViewById(R.id.mine_list_web).performClick();
        assertTrue(host.runUntil(() -> newest(WebViewActivity.class) != null, 5000));
        WebViewActivity page = newest(WebViewActivity.class);
        String userId = MyAPP.getInstance().userId;
        // The coupon page carries the logged-in user's id as its user_id parameter.
        assertEquals(MyAPP.urlDomain + "pages/coupon.html?user_id=" + userId, loadedUrl(page, R.id.web_view_webview_web_activity));
        // The page asks for the user through the bridge and gets the id back.
        MyJavaScript bridge = (MyJavaScript) shadowOf((WebView) page.findViewById(R.id.web_view_webview_web_activity))
                .getJavascriptInterface("myjavascript");
        fromPage(bridge::getUserInfo);
        // The bridge call runs on another thread, and the 100 ms lets the app's reply reach the
        // WebView before it is read.
        host.run(100);
        // The reply goes back to the page as a javascript: URL loaded in the same WebView, so it
        // shows up as the last loaded URL.
        assertEquals("javascript:getUserId('" + userId + "')", loadedUrl(page, R.id.web_view_webview_web_activity));
        // A share asked by the page opens the share choices.
        fromPage(() -> bridge.androidShare(MyAPP.urlDomain + "pages/coupon.html", "coupon"));
        host.run(100);
        // The share choices are a popup window, found as the newest one recorded for the
        // application.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void aPushedNotificationOpensItsPage() throws Exception {
        startMain();
        String url = MyAPP.urlDomain + "pages/article/3.html";
        // The message marks itself a notification, asks to open an activity on tap, and puts the
        // page address under extra.url, which the opened screen loads.
        PushAgent.receive(RuntimeEnvironment.getApplication(), "{\"display_type\":\"notification\",\"body\":"
                + "{\"after_open\":\"go_activity\",\"title\":\"t\",\"text\":\"x\"},\"extra\":{\"url\":\"" + url + "\"}}");
        assertTrue(host.runUntil(() -> newest(NotificationShareActivity.class) != null, 5000));
        NotificationShareActivity page = newest(NotificationShareActivity.class);
        assertEquals(url, loadedUrl(page, R.id.wb_forum));
        // A link to another site opens in the browser, away from the page's bridge.
        WebView web = (WebView) page.findViewById(R.id.wb_forum);
        // A true result means the WebView does not load that address itself.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://elsewhere.example/"));
        // The page asks for a logged-in user; logged out, the login dialog opens.
        MyJavaScript bridge = (MyJavaScript) shadowOf((WebView) page.findViewById(R.id.wb_forum)).getJavascriptInterface("myjavascript");
        fromPage(bridge::checkLogin);
        assertTrue(host.runUntil(() -> newest(NewLoginDialogActivity.class) != null, 5000));
    }

    private MainActivity startMain() {
        host.launch();
        host.runUntil(() -> host.current(WelcomeActivity2.class) != null, 5000);
        host.current(WelcomeActivity2.class).findViewById(R.id.wc_cannelreadbutton).performClick();
        assertTrue(host.runUntil(() -> newest(MainActivity.class) != null, 5000));
        return newest(MainActivity.class);
    }

    /**
     * Logs in from the user tab's login button through NewLoginActivity with the shared account.
     */
    private void logIn(MainActivity main) {
        main.findViewById(R.id.user_tab).performClick();
        host.run(300);
        main.findViewById(R.id.bt_login_login).performClick();
        assertTrue(host.runUntil(() -> newest(NewLoginActivity.class) != null, 5000));
        NewLoginActivity login = newest(NewLoginActivity.class);
        ((EditText) login.findViewById(R.id.et_new_login_username)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_new_login_password)).setText("123456");
        login.findViewById(R.id.bt_new_login).performClick();
        // A MainActivity stays open behind the login screen, so the wait in effect ends when MyAPP
        // holds a userId, up to 8000 ms.
        assertTrue(host.runUntil(() -> newest(MainActivity.class) != null && MyAPP.getInstance().userId != null, 8000));
    }

    /**
     * Opens the topic tab and waits until its list has at least one row, returning the inner
     * ListView.
     */
    private ListView openTopicTab(MainActivity main) {
        main.findViewById(R.id.topic_tab).performClick();
        host.run(300);
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.top_tab_frg_topic_list)).getRefreshableView();
        assertTrue(host.runUntil(() -> list.getAdapter().getCount() > 0, 5000));
        return list;
    }

    /**
     * getView with a null convertView builds a fresh row for that position instead of finding one
     * on screen, and clicking its relative_layout opens the article; row must be below the
     * adapter's count.
     */
    private TopicInfoActivity openArticle(MainActivity main, int row) {
        ListView list = openTopicTab(main);
        View item = list.getAdapter().getView(row, null, list);
        item.findViewById(R.id.relative_layout).performClick();
        assertTrue(host.runUntil(() -> newest(TopicInfoActivity.class) != null, 5000));
        return newest(TopicInfoActivity.class);
    }

    /** The newest screen of that class still open (the home tab's promo pop-up may be above it). */
    private <T extends Activity> T newest(Class<T> cls) {
        // Walks from the last controller back, so the most recently opened matching activity wins;
        // returns null when none of that class is open.
        for (int i = host.controllers.size() - 1; i >= 0; i--) {
            Activity a = host.controllers.get(i).get();
            if (cls.isInstance(a) && !a.isFinishing()) {
                return cls.cast(a);
            }
        }
        return null;
    }

    private void dragUp(View view) {
        // All events share the time t; down at y 900, forty moves from 880 to 100 in steps of 20,
        // up at 100, all at x 100, so the touch travels 800 pixels upward.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 900, 0));
        for (int y = 880; y >= 100; y -= 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /** Calls the page's bridge as a WebView does, on its JavaBridge thread. */
    private static void fromPage(Runnable call) {
        // A one-element array holds the failure because the lambda cannot assign a local variable.
        Throwable[] failure = new Throwable[1];
        Thread bridge = new Thread(() -> {
            try {
                call.run();
            } catch (Throwable e) {
                failure[0] = e;
            }
        }, "JavaBridge");
        bridge.start();
        try {
            // join waits for the call to finish, so the test goes on only after the bridge method
            // has returned or thrown.
            bridge.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        if (failure[0] != null) {
            // A failure on the bridge thread is rethrown here on the test thread, so it fails the
            // test instead of ending only that thread.
            throw new AssertionError("the bridge call failed", failure[0]);
        }
    }

    private static String tabText(ViewGroup tabs, int i) {
        return ((TextView) ((ViewGroup) tabs.getChildAt(i)).getChildAt(0)).getText().toString();
    }

    /**
     * Returns null when the row is past the end, e.g. row 0 of an empty list, so runUntil
     * conditions stay false instead of throwing.
     */
    private static String rowTitle(ListView list, int row) {
        if (list.getAdapter().getCount() <= row) {
            return null;
        }
        View item = list.getAdapter().getView(row, null, list);
        return ((TextView) item.findViewById(R.id.adapter_title)).getText().toString();
    }

    /**
     * Builds a fresh view for every row through rowTitle, so the titles reflect what the adapter
     * holds, not what is laid out on screen.
     */
    private static java.util.List<String> rowTitles(ListView list) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(rowTitle(list, i));
        }
        return titles;
    }

    /**
     * The URL comes from Robolectric's shadow of the WebView with that id, which records the last
     * address loaded, javascript: URLs included.
     */
    private static String loadedUrl(Activity activity, int webViewId) {
        return shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadedUrl();
    }
}
