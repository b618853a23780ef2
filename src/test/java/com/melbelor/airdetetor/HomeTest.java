/*
 * Robolectric tests of the home tab, each starting the app through openHome, which sets a Beijing
 * fix, or through openHomeHere, which keeps a fix set beforehand. Both assign the host and main
 * fields, which every test and the text helper then use. Lists are driven by synthetic touch drags
 * in pull, and pullUntilNoMore repeats them until the end tip appears. Extra data is published to
 * the local backend over plain HTTP through call, publish and shopId. othersPublishAtMorePlaces
 * seeds that data once so each list spans more than one page. Screenshots go under
 * target/screens/home.
 */
package com.melbelor.airdetetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melbelor.airdetetor.activity.DrawerActivity;
import com.melbelor.airdetetor.activity.MainActivity;
import com.melbelor.airdetetor.activity.SearchActivity;
import com.melbelor.airdetetor.activity.SearchResultActivity;
import com.melbelor.airdetetor.activity.WebViewActivity;
import com.melbelor.airdetetor.activity.WelcomeActivity2;
import com.melbelor.airdetetor.info.Business;
import com.melbelor.airdetetor.refresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The home tab from the launcher: the Discover, Hot and Nearby lists with pull to refresh and
 * load more, the location fix, the toolbar weather, search and the promo pop-up.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Bottom-tip text the lists show once the last page has been loaded.
     */
    private static final String NO_MORE = "没有更多数据";
    /**
     * Default wait in milliseconds for network-backed loads.
     */
    private static final long LOAD = 10000;
    /**
     * Set after the first seeding, so later calls in the same class loader return at once.
     */
    private static boolean morePlaces;

    /**
     * Assigned by openHomeHere; tests must open home before touching these fields.
     */
    private AppHost host;
    private MainActivity main;

    @Test
    public void discoverListsReadingsRefreshesAndLoadsMoreToTheEnd() throws IOException {
        othersPublishAtMorePlaces();
        openHome();
        PullToRefreshListView list = (PullToRefreshListView) main.findViewById(R.id.discover_activity_list);
        // The first page holds 20 readings.
        assertTrue(host.runUntil(() -> count(list) == 20, LOAD));
        // Wall-clock time of the first load, used below to wait out the reply cache.
        long firstLoad = System.currentTimeMillis();

        pull(list, false);
        assertTrue(host.runUntil(() -> count(list) > 20, LOAD));
        pullUntilNoMore(list, R.id.bottomTipShow);

        String content = "刚测的，空气很好 " + System.nanoTime();
        publish(2, shopId("北京饭店"), content);
        // Waits until 5.5 s have passed since the first load; for example, if 2 s have gone by, it
        // runs 3.5 s more. Math.max gives zero when more time has already passed.
        host.run(Math.max(0, 5500 - (System.currentTimeMillis() - firstLoad)));  // the app's 5 s reply cache
        pull(list, true);
        // A refresh goes back to one page of 20, with the reading just published first.
        assertTrue(host.runUntil(() -> count(list) == 20 && content.equals(item(list, 0).getContent()), LOAD));
        // The top tip reports the refresh as successful.
        assertTrue(host.runUntil(() -> "更新成功".equals(text(R.id.topTipShow)), 2000));
        host.screen(main);
    }

    @Test
    public void hotListsPlacesLoadsMoreToTheEndAndItsCarouselOpensItsPage() throws IOException {
        othersPublishAtMorePlaces();
        openHome();
        main.findViewById(R.id.fragment1_tv).performClick();
        PullToRefreshListView list = (PullToRefreshListView) main.findViewById(R.id.hot_refresh);
        // Row 0 holds the carousel, then the first 20 places.
        assertTrue(host.runUntil(() -> count(list) == 21, LOAD));
        assertTrue(names(list).contains("海底捞火锅(王府井店)"));
        // A set of the names must be as large as the list, so no place may appear twice.
        assertEquals("each place once", names(list).size(), new java.util.HashSet<>(names(list)).size());
        host.screen(main);

        pull(list, false);
        assertTrue(host.runUntil(() -> count(list) > 21, LOAD));
        pullUntilNoMore(list, R.id.tip_text_bottom);

        list.getRefreshableView().setSelection(0);
        host.run(300);
        ViewPager carousel = (ViewPager) list.getRefreshableView().getChildAt(0).findViewById(R.id.viewPager);
        // Only the page whose left edge equals the pager's scroll offset is on screen, so only its
        // image is clicked.
        for (int i = 0; i < carousel.getChildCount(); i++) {
            if (carousel.getChildAt(i).getLeft() == carousel.getScrollX()) {
                carousel.getChildAt(i).findViewById(R.id.imageview).performClick();
            }
        }
        assertTrue(host.runUntil(() -> host.current(WebViewActivity.class) != null, LOAD));
        // Either event page is accepted, since which one the carousel shows depends on timing.
        assertTrue(loadedUrl(host.current(WebViewActivity.class)).matches(".*pages/event_(spring|redbag)\\.html"));
    }

    @Test
    public void nearbyListsPlacesNearestFirstFromTheFixAndLoadsMoreToTheEnd() throws IOException {
        othersPublishAtMorePlaces();
        openHome();
        main.findViewById(R.id.fragment5_tv).performClick();
        PullToRefreshListView list = (PullToRefreshListView) main.findViewById(R.id.prlvNearbyList);
        assertTrue(host.runUntil(() -> count(list) == 20, LOAD));
        // The first place is in the fix's city.
        assertEquals("北京", item(list, 0).getCity());
        assertNearestFirst(list);
        host.screen(main);

        pull(list, false);
        assertTrue(host.runUntil(() -> count(list) > 20, LOAD));
        // Rechecked after loading more, so the order also holds across the page boundary.
        assertNearestFirst(list);
        pullUntilNoMore(list, R.id.tvBottomTip);
    }

    @Test
    public void aMoveOfTheFixOffersToUpdateNearby() {
        openHome();
        main.findViewById(R.id.fragment5_tv).performClick();
        PullToRefreshListView list = (PullToRefreshListView) main.findViewById(R.id.prlvNearbyList);
        assertTrue(host.runUntil(() -> count(list) > 0 && "北京".equals(item(list, 0).getCity()), LOAD));

        // Moving the fix to Shanghai should make the app offer to reload the nearby list.
        AppHost.setLocation(31.2304, 121.4737, "上海市", "上海", "黄浦区");
        String moved = "检测到您地理位置已变更，是否更新?";
        // The wait is doubled because the alert depends on the app noticing the location change.
        assertTrue(host.runUntil(() -> shownAlert(moved) != null, 2 * LOAD));
        AlertDialog dialog = shownAlert(moved);
        // Accepting the alert reloads the list for the new fix, whose first place must be in
        // Shanghai.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(host.runUntil(() -> count(list) > 0 && "上海".equals(item(list, 0).getCity()), LOAD));
        assertNearestFirst(list);
    }

    @Test
    public void toolbarShowsTheWeatherOfTheFixsCity() {
        openHome();
        TextView temperature = (TextView) main.findViewById(R.id.home_toolbar_text);
        assertTrue(host.runUntil(() -> temperature.getText().length() > 0, 2 * LOAD));
        host.screen(main);
        // The temperature text starts with 23 and a degree sign followed by a slash.
        assertTrue(temperature.getText().toString().startsWith("23\u00B0/"));
        assertEquals("多云", text(R.id.home_toolbar_weather));
        assertEquals("北京", text(R.id.home_toolbar_air));
    }

    @Test
    public void aStartInACityOutsideTheFormerTenAsksItsWeatherByPinyinAndKeepsRunning() {
        // The fix is set before openHomeHere, which, unlike openHome, does not overwrite it.
        AppHost.setLocation(31.2990, 120.5853, "江苏省", "苏州市", "姑苏区");
        // Baseline so that only weather requests sent after the start are counted.
        long asked = AppHost.weatherRequests();
        openHomeHere();
        // The weather tap 2.5 s after the start looks 苏州 up in the region list and logs the pinyin it sends.
        assertTrue(host.runUntil(() -> ShadowLog.getLogsForTag("city").stream().anyMatch(l -> "citysuzhou".equals(l.msg)), 2 * LOAD));
        assertTrue(host.runUntil(() -> AppHost.weatherRequests() > asked, LOAD));
        // An extra second, after which main must still be held by the host and not finishing,
        // shows the app kept running after the lookup.
        host.run(1000);
        assertTrue(host.controllers.stream().anyMatch(c -> c.get() == main) && !main.isFinishing());
    }

    @Test
    public void searchListsMatchingPlacesAndAnUnknownKeywordShowsTheEmptyResult() {
        openHome();
        main.findViewById(R.id.home_toolbar_search).performClick();
        assertTrue(host.runUntil(() -> host.current(SearchActivity.class) != null, LOAD));
        SearchActivity search = host.current(SearchActivity.class);
        AdapterView<?> keywords = (AdapterView<?>) search.findViewById(R.id.my_grid);
        // Lets the keyword grid lay out its children so getChildAt finds the tapped view.
        host.run(300);
        int hotpot = position(keywords.getAdapter(), "火锅");
        // The adapter position doubles as the item id passed to the click.
        keywords.performItemClick(keywords.getChildAt(hotpot), hotpot, hotpot);
        assertEquals("火锅", ((TextView) search.findViewById(R.id.search_keyword_input)).getText().toString());
        search.findViewById(R.id.search_button).performClick();

        assertTrue(host.runUntil(() -> host.current(SearchResultActivity.class) != null, LOAD));
        SearchResultActivity result = host.current(SearchResultActivity.class);
        ListView places = (ListView) result.findViewById(R.id.search_result_list);
        assertTrue(host.runUntil(() -> places.getAdapter().getCount() > 0, LOAD));
        assertEquals("海底捞火锅(王府井店)", ((Business) places.getAdapter().getItem(0)).getShop_name());
        assertEquals(View.GONE, result.findViewById(R.id.loading_text).getVisibility());
        host.screen(result);

        // A tapped place title opens a new search page with that title in its input.
        places.getChildAt(0).findViewById(R.id.view_businesstitleview2).performClick();
        assertTrue(host.runUntil(() -> host.current(SearchActivity.class) != null
                && host.current(SearchActivity.class) != search, LOAD));
        SearchActivity titled = host.current(SearchActivity.class);
        assertEquals("海底捞火锅(王府井店)", ((TextView) titled.findViewById(R.id.search_keyword_input)).getText().toString());
        // Finishing the titled search page leaves the result screen on top for its back button.
        titled.finish();

        result.findViewById(R.id.search_back_button).performClick();
        ((TextView) search.findViewById(R.id.search_keyword_input)).setText("无此地方");
        search.findViewById(R.id.search_button).performClick();
        assertTrue(host.runUntil(() -> host.current(SearchResultActivity.class) != null
                && host.current(SearchResultActivity.class) != result, LOAD));
        SearchResultActivity empty = host.current(SearchResultActivity.class);
        TextView emptyText = (TextView) empty.findViewById(R.id.loading_text);
        // The loading text is reused to show the empty-result message.
        assertTrue(host.runUntil(() -> emptyText.getVisibility() == View.VISIBLE, LOAD));
        assertEquals("没有找到相关的地点", emptyText.getText().toString());
        assertEquals(0, ((ListView) empty.findViewById(R.id.search_result_list)).getAdapter().getCount());
        host.screen(empty);
    }

    @Test
    public void promoPopUpOpensAndItsItemOpensTheWebPage() {
        openHome();
        // The promo screen opens by itself once home has started.
        assertTrue(host.runUntil(() -> host.current(DrawerActivity.class) != null, LOAD));
        DrawerActivity drawer = host.current(DrawerActivity.class);
        assertEquals(View.VISIBLE, drawer.findViewById(R.id.drawer_layout).getVisibility());
        drawer.findViewById(R.id.drawer_slide3).performClick();
        assertTrue(host.runUntil(() -> host.current(WebViewActivity.class) != null, LOAD));
        WebViewActivity web = host.current(WebViewActivity.class);
        assertTrue(loadedUrl(web).endsWith("pages/event_redbag.html"));
        // Opening the web page also finishes the promo screen.
        assertTrue(drawer.isFinishing());

        // A link on the page's own site loads in place; one to another site opens in the browser.
        WebView page = (WebView) web.findViewById(R.id.web_view_webview_web_activity);
        WebViewClient client = shadowOf(page).getWebViewClient();
        // False means the WebView loads the same-site link itself.
        assertFalse(client.shouldOverrideUrlLoading(page, loadedUrl(web) + "?more=1"));
        // True means the app handled the other-site link, here by starting a browser intent.
        assertTrue(client.shouldOverrideUrlLoading(page, "http://elsewhere.example/"));
        Intent browser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://elsewhere.example/", browser.getDataString());
    }

    // ------------------------------------------------------------------------------------------

    private void openHome() {
        AppHost.setLocation(39.9087, 116.3975, "北京市", "北京", "东城区");
        openHomeHere();
    }

    private void openHomeHere() {
        host = new AppHost().writeScreensTo(new java.io.File("target/screens/home"));
        host.launch();
        assertTrue(host.runUntil(() -> host.current(WelcomeActivity2.class) != null || host.current(MainActivity.class) != null, LOAD));
        if (host.current(WelcomeActivity2.class) != null) {
            host.current(WelcomeActivity2.class).findViewById(R.id.wc_cannelreadbutton).performClick();
        }
        assertTrue(host.runUntil(() -> host.current(MainActivity.class) != null, LOAD));
        main = host.current(MainActivity.class);
    }

    /**
     * Searches the dialogs Robolectric recorded for a showing alert with exactly this message. It
     * returns null when none matches, so runUntil can poll it.
     */
    private static AlertDialog shownAlert(String message) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing() && message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    /**
     * The URL last passed to the page's WebView, as recorded by its shadow.
     */
    private static String loadedUrl(WebViewActivity web) {
        return shadowOf((WebView) web.findViewById(R.id.web_view_webview_web_activity)).getLastLoadedUrl();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Zero while the adapter is unset, so polling before the first load does not throw.
     */
    private static int count(PullToRefreshListView list) {
        ListAdapter adapter = list.getRefreshableView().getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    private static Business item(PullToRefreshListView list, int position) {
        return (Business) list.getRefreshableView().getAdapter().getItem(position);
    }

    private static java.util.List<String> names(PullToRefreshListView list) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            names.add(item(list, i).getShop_name());
        }
        return names;
    }

    /**
     * Fails the test with the missing value rather than returning -1.
     */
    private static int position(android.widget.Adapter adapter, Object value) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (value.equals(adapter.getItem(i))) {
                return i;
            }
        }
        throw new AssertionError(value + " not listed");
    }

    private static void assertNearestFirst(PullToRefreshListView list) {
        // Starting at 0, each distance must be at least the previous one.
        double last = 0;
        for (int i = 0; i < count(list); i++) {
            // Distances are strings like 1.2km; stripping the unit gives 1.2, and any other unit
            // would fail to parse.
            double km = Double.parseDouble(item(list, i).getDistance().replace("km", ""));
            assertTrue(item(list, i).getShop_name() + " after a farther place", km >= last);
            last = km;
        }
    }

    /** Pulls up until the list's bottom tip says there is no more data. */
    private void pullUntilNoMore(PullToRefreshListView list, int tipId) {
        // At most five pulls; each waits for either more rows or the tip, then settles 500 ms. If
        // five are not enough, the assertion after the loop fails.
        for (int i = 0; i < 5 && !NO_MORE.equals(text(tipId)); i++) {
            int before = count(list);
            pull(list, false);
            host.runUntil(() -> NO_MORE.equals(text(tipId)) || count(list) > before, LOAD);
            host.run(500);
        }
        assertEquals(NO_MORE, text(tipId));
    }

    /** A finger drags the list down from its top (refresh) or up from its end (load more). */
    private void pull(PullToRefreshListView list, boolean down) {
        ListView listView = list.getRefreshableView();
        // A drag only refreshes or loads more when the list rests at its top or its end.
        listView.setSelection(down ? 0 : listView.getCount() - 1);
        host.run(300);
        if (!down) {
            // Scrolling a full height past the last row makes sure the list sits at its very end.
            listView.scrollListBy(listView.getHeight());
            host.run(300);
        }
        float x = list.getWidth() / 2f;
        // Ten moves of 6% cover 60% of the height; with a height of 1000 a down drag runs from 200
        // to 800. Moves are 16 ms apart and the finger lifts at 200 ms.
        float from = list.getHeight() * (down ? 0.2f : 0.8f);
        float step = list.getHeight() * 0.06f * (down ? 1 : -1);
        long t = SystemClock.uptimeMillis();
        touch(list, t, MotionEvent.ACTION_DOWN, x, from);
        for (int i = 1; i <= 10; i++) {
            touch(list, t + i * 16, MotionEvent.ACTION_MOVE, x, from + i * step);
        }
        touch(list, t + 200, MotionEvent.ACTION_UP, x, from + 10 * step);
        host.run(100);
    }

    private static void touch(View view, long downTime, int action, float x, float y) {
        // Down time and event time are the same; the event is recycled after dispatch.
        MotionEvent e = MotionEvent.obtain(downTime, downTime, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    // The backend replacement, reached as other users' phones reach it --------------------------

    /** Other users publish at places of their own, so that each list holds more than one page. */
    private static synchronized void othersPublishAtMorePlaces() throws IOException {
        if (morePlaces) {
            return;
        }
        // Called for its effect, before the first request reaches the backend's port.
        AppHost.backend();
        for (int i = 1; i <= 10; i++) {
            // Each of ten Chengdu shops gets a distinct name and a longitude built by appending
            // the loop index.
            JsonObject shop = call("GET", "rest/api/shop/get_id?name=" + enc("成都小馆" + i) + "&longitude=104.06" + i
                    + "&latitude=30.67&city=" + enc("成都") + "&category_id=1", null);
            // User 3 publishes one reading at each shop.
            publish(3, shop.get("id").getAsInt(), "成都第" + i + "家");
        }
        morePlaces = true;
    }

    private static void publish(int userId, int shopId, String content) throws IOException {
        // Posts a reading with a fixed PM2.5 of 35 as a URL-encoded form.
        call("POST", "rest/api/publishes/", "user_id=" + userId + "&shop=" + shopId + "&PM2_5=35&content=" + enc(content));
    }

    private static int shopId(String name) throws IOException {
        // Looks a shop up by name near central Beijing and returns the id from the JSON reply.
        JsonObject shop = call("GET", "rest/api/shop/get_id?name=" + enc(name) + "&longitude=116.4067&latitude=39.9078", null);
        return shop.get("id").getAsInt();
    }

    /**
     * Sends a request to the local backend on AppHost.PORT and parses the reply as a JSON object.
     * A form, when given, goes as a UTF-8 URL-encoded body. For status 400 and above it reads the
     * error stream, so error bodies are parsed too.
     */
    private static JsonObject call(String method, String path, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + AppHost.PORT + "/" + path).openConnection();
        c.setRequestMethod(method);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static String enc(String s) {
        // UTF-8 form encoding for names and contents in Chinese.
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
