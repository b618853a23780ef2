/*
 * Robolectric tests that drive the app through AppHost from launch to a place's detail page, then
 * check what the page shows and what it sends to the local replacement server. Each test builds
 * its own AppHost and reaches the page through openPlace, which sets the location fix, skips the
 * welcome page and promo pop-up if they appear, and taps the place in the Hot list via fromHot.
 * Steps that need an account go through logIn as the seed user. Results are checked on screen, and
 * on the server either by latestReading's direct GET or by counting the backend's logged requests.
 */
package com.melbelor.airdetetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.melbelor.airdetetor.activity.BusinessInfoActivity;
import com.melbelor.airdetetor.activity.CommentActivity;
import com.melbelor.airdetetor.activity.DrawerActivity;
import com.melbelor.airdetetor.activity.MainActivity;
import com.melbelor.airdetetor.activity.NewLoginDialogActivity;
import com.melbelor.airdetetor.activity.RouteActivity;
import com.melbelor.airdetetor.activity.WelcomeActivity2;
import com.melbelor.airdetetor.info.Business;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A place's detail page, opened from the Hot list: its readings and live shop data, liking a
 * reading, recommending the place, commenting, the route to it and its Dianping page.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceDetailTest {

    /** Has a detector (live data) and a Dianping page. */
    private static final String HOTPOT = "海底捞火锅(王府井店)";
    /** A place the seed user below has not yet recommended, nor voted on its latest reading. */
    private static final String HOTEL = "北京饭店";
    /**
     * Phone of the seed user that logIn signs in as; latestReading queries as USER_ID, so both
     * must name the same seed user for the server's per-user flags to match what the app did.
     */
    private static final String PHONE = "13800000003";
    /** The replacement numbers its seed users in order. */
    private static final int USER_ID = 3;

    /**
     * Covers the header, tag cell and reading rows, the live panel and its timed refetch, sharing
     * one reading, and the back button.
     */
    @Test
    public void placeFromHotListShowsItsReadingsAndLiveShopData() {
        AppHost host = new AppHost();
        BusinessInfoActivity place = openPlace(host, HOTPOT);
        assertEquals(HOTPOT, text(place, R.id.busness_name));
        ListView readings = (ListView) place.findViewById(android.R.id.list);
        // Its readings: as many rows as the header counts, each with its author and words.
        int count = Integer.parseInt(text(place, R.id.pc_publish_count_text));
        // At least two readings, so position 1 below is a real reading row and not the header.
        assertTrue(count >= 2);
        // A tag cell reads as how many readings gave its answer, over all readings, then the answer.
        View tag = place.findViewById(R.id.tap1DetectorDataInfo);
        assertTrue(text(tag, R.id.tips_valuse).matches("\\d+"));
        assertTrue(text(tag, R.id.tips_count).matches("/\\d+"));
        assertFalse(text(tag, R.id.tips_degree).matches("\\d*"));
        // The adapter count includes header and footer views; subtracting them leaves only
        // readings, so with the single header at position 0 the readings sit at positions 1 to
        // count.
        assertEquals(count, readings.getCount() - readings.getHeaderViewsCount() - readings.getFooterViewsCount());
        for (int p = 1; p <= count; p++) {
            // The row is fetched again for each check because row() scrolls the list and the child
            // view for a position can change.
            assertNotEquals("", text(row(host, readings, p), R.id.body_name));
            assertNotEquals("", text(row(host, readings, p), R.id.body_shuoshuo));
        }

        // Live shop data from the absolute URL, refreshed while the page is open.
        View live = place.findViewById(R.id.realtime_data_view);
        assertEquals(View.VISIBLE, live.getVisibility());
        for (int id : new int[] {R.id.pm_view, R.id.co2_view, R.id.temp_view, R.id.huni_view}) {
            // Each sensor cell must hold an optional minus sign and digits only, not a
            // placeholder.
            assertTrue(text(live.findViewById(id), R.id.valuse).matches("-?\\d+"));
        }
        // The countdown text shows once the page's refresh timer is running; up to 2000 ms of host
        // time is allowed.
        assertTrue(host.runUntil(() -> text(live, R.id.tv_shop_refreshTime).startsWith("距下一次数据刷新时间还有"), 2000));
        // The backend log count before waiting; the page must then send at least one more
        // live-data GET within 30 s, which shows a timed refresh and not only the first load.
        int fetched = requests("GET /rest/api/TV/app/get");
        assertTrue(host.runUntil(() -> requests("GET /rest/api/TV/app/get") > fetched, 30000));

        // A reading shared to WeChat friends: the link carries its publish id, the text its words.
        Business first = (Business) readings.getItemAtPosition(1);
        row(host, readings, 1).findViewById(R.id.body_share).performClick();
        host.run(100);
        // The row's share button opens a popup window; the latest popup's friends option is
        // clicked.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.weichat).performClick();
        AppHost.assertWeChatLink(first.getPublish_id(), first.getContent());

        place.findViewById(R.id.back).performClick();
        host.run(300);
        // Back from the detail page returns to the main activity it was opened from.
        assertTrue(host.current() instanceof MainActivity);
    }

    /**
     * HOTEL's seed user has not voted on the newest reading, so both counts can move and the
     * server's vote flag starts unset.
     */
    @Test
    public void likingAReadingAsksToLogInThenCountsOnce() {
        AppHost host = new AppHost();
        BusinessInfoActivity place = openPlace(host, HOTEL);
        ListView readings = (ListView) place.findViewById(android.R.id.list);
        int likes = number(row(host, readings, 1), R.id.good_number);
        int dislikes = number(row(host, readings, 1), R.id.bad_number);

        row(host, readings, 1).findViewById(R.id.good_number).performClick();
        logIn(host);
        // The first tap only opens the login dialog; it must not count a like.
        assertEquals(likes, number(row(host, readings, 1), R.id.good_number));

        row(host, readings, 1).findViewById(R.id.good_number).performClick();
        assertEquals("赞+1", ShadowToast.getTextOfLatestToast());
        // After login a like adds exactly one; a second tap is refused with a different toast and
        // leaves the count alone.
        assertEquals(likes + 1, number(row(host, readings, 1), R.id.good_number));
        row(host, readings, 1).findViewById(R.id.good_number).performClick();
        assertEquals("已赞过", ShadowToast.getTextOfLatestToast());
        assertEquals(likes + 1, number(row(host, readings, 1), R.id.good_number));
        // The server update is asynchronous, so this polls latestReading, which bypasses the app's
        // reply cache, until the reading's attribute reads "1".
        assertTrue(host.runUntil(() -> "1".equals(latestReading(place).get("attribute").getAsString()), 5000));
        row(host, readings, 1).findViewById(R.id.bad_number).performClick();
        assertEquals("踩+1", ShadowToast.getTextOfLatestToast());
        // Disliking after liking switches the vote: the like count falls back to its start and the
        // dislike count rises by one.
        assertEquals(likes, number(row(host, readings, 1), R.id.good_number));
        assertEquals(dislikes + 1, number(row(host, readings, 1), R.id.bad_number));

        assertTrue(host.runUntil(() -> "0".equals(latestReading(place).get("attribute").getAsString()), 5000));
        JsonObject kept = latestReading(place);
        // The server keeps win and lost as strings, so the expected counts are compared as text.
        assertEquals(String.valueOf(likes), kept.get("win").getAsString());
        assertEquals(String.valueOf(dislikes + 1), kept.get("lost").getAsString());
    }

    /**
     * Same login-first pattern as the like test, for the place's recommend button and its count in
     * label1.
     */
    @Test
    public void recommendingThePlaceAsksToLogInThenCountsIt() {
        AppHost host = new AppHost();
        BusinessInfoActivity place = openPlace(host, HOTEL);
        int before = Integer.parseInt(text(place, R.id.label1));

        place.findViewById(R.id.layout1).performClick();
        logIn(host);
        place.findViewById(R.id.layout1).performClick();
        assertEquals("推荐+1", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(before + 1), text(place, R.id.label1));
        place.findViewById(R.id.layout1).performClick();
        // A repeat recommend is refused and, unchecked on screen, must not raise the count past
        // before + 1, which the server check below confirms.
        assertEquals("已推荐过", ShadowToast.getTextOfLatestToast());

        assertTrue(host.runUntil(() -> "1".equals(latestReading(place).get("is_recommended").getAsString()), 5000));
        assertEquals(String.valueOf(before + 1), latestReading(place).get("recommended_count").getAsString());
    }

    @Test
    public void commentsOnAReadingAreAllListedAndSharedWithTheirId() throws IOException {
        AppHost host = new AppHost();
        BusinessInfoActivity place = openPlace(host, HOTEL);
        ListView readings = (ListView) place.findViewById(android.R.id.list);
        // Comment count on the card before anything is posted, the base for the server total
        // checked later.
        int comments = number(row(host, readings, 1), R.id.comment_number);
        row(host, readings, 1).findViewById(R.id.comment_number).performClick();
        logIn(host);
        // Others comment meanwhile, more than the card's latest three: the page lists them all.
        String publish = latestReading(place).get("publish_id").getAsString();
        String[] others = new String[4];
        for (int i = 0; i < others.length; i++) {
            // The nanoTime suffix makes each comment unique, so contains() cannot match text left
            // from earlier runs.
            others[i] = "别人的评论" + i + " " + System.nanoTime();
            // Posted straight to the server as user 2, not through the app, so the page can only
            // show them by fetching.
            AppHost.post("rest/api/comments/", "user_id=2&publish=" + publish + "&content=" + URLEncoder.encode(others[i], "UTF-8"));
        }
        // Now logged in, the same tap opens the comment page instead of the login dialog.
        row(host, readings, 1).findViewById(R.id.comment_number).performClick();
        assertTrue(host.runUntil(() -> host.current(CommentActivity.class) != null, 3000));
        CommentActivity page = host.current(CommentActivity.class);
        // Waits for the first comment to load, then checks all four, more than the card's three,
        // are listed.
        assertTrue(host.runUntil(() -> shownText(page.findViewById(R.id.comment_list_layout)).contains(others[0]), 3000));
        for (String other : others) {
            assertTrue(shownText(page.findViewById(R.id.comment_list_layout)).contains(other));
        }

        // Shared from the page to WeChat friends: the link carries the publish id, the text its words.
        page.findViewById(R.id.body_share).performClick();
        // The comment page shares through a dialog, unlike the popup window the list row uses.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_ring).performClick();
        AppHost.assertWeChatLink(publish, latestReading(place).get("content").getAsString());

        String words = "房间里空气清新 " + System.nanoTime();
        ((EditText) page.findViewById(R.id.comment_input)).setText(words);
        page.findViewById(R.id.comment_send).performClick();
        // The success toast marks the send as done; the new comment must then be in the list.
        assertTrue(host.runUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertTrue(shownText(page.findViewById(R.id.comment_list_layout)).contains(words));

        // Back on the place (which takes the new comment from the page's result); the server keeps it.
        page.findViewById(R.id.back).performClick();
        host.run(300);
        assertTrue(host.current() instanceof BusinessInfoActivity);
        JsonObject kept = latestReading(place).getAsJsonObject("comment");
        // Expected total is the starting count plus the four posted and the one sent; starting
        // from 2 it would be 7.
        assertEquals(String.valueOf(comments + others.length + 1), kept.get("count").getAsString());
        assertTrue(kept.get("data").toString().contains(words));

        // Opened again a second later (well within xUtils' default minute of keeping a reply): it lists the new comment.
        host.run(1100);
        row(host, readings, 1).findViewById(R.id.comment_number).performClick();
        // Must be a new CommentActivity, not the page opened before.
        assertTrue(host.runUntil(() -> host.current(CommentActivity.class) != null && host.current(CommentActivity.class) != page, 3000));
        CommentActivity again = host.current(CommentActivity.class);
        assertTrue(host.runUntil(() -> shownText(again.findViewById(R.id.comment_list_layout)).contains(others[0]), 3000));
        assertTrue(shownText(again.findViewById(R.id.comment_list_layout)).contains(words));
    }

    @Test
    public void routeRunsFromTheFixToThePlace() {
        AppHost host = new AppHost();
        BusinessInfoActivity place = openPlace(host, HOTPOT);
        // Position 0 is the list header holding the address row that opens the route.
        row(host, (ListView) place.findViewById(android.R.id.list), 0).findViewById(R.id.pc_address_layout).performClick();
        assertTrue(host.runUntil(() -> host.current(RouteActivity.class) != null, 3000));
        AMap map = ((MapView) host.current(RouteActivity.class).findViewById(R.id.route_map)).getMap();
        Map<String, LatLng> ends = new HashMap<>();
        // Markers are collected on each poll until the end marker appears, since the route is
        // drawn asynchronously.
        assertTrue(host.runUntil(() -> {
            for (Marker m : map.getMapScreenMarkers()) {
                ends.put(m.getTitle(), m.getPosition());
            }
            return ends.containsKey("终点");
        }, 5000));
        // The start marker is at the fix openPlace set; the end marker is the place's own
        // position.
        assertEquals(39.9087, ends.get("起点").latitude, 1e-6);
        assertEquals(116.3975, ends.get("起点").longitude, 1e-6);
        assertEquals(39.9139, ends.get("终点").latitude, 1e-6);
        assertEquals(116.4108, ends.get("终点").longitude, 1e-6);
        LatLng centre = map.getCameraPosition().target;
        // The camera centre lies strictly between both ends on each axis, so the map is framed on
        // the route.
        assertTrue(centre.latitude > 39.9087 && centre.latitude < 39.9139);
        assertTrue(centre.longitude > 116.3975 && centre.longitude < 116.4108);
    }

    @Test
    public void websiteRowOpensThePlacesDianpingPage() {
        AppHost host = new AppHost();
        BusinessInfoActivity place = openPlace(host, HOTPOT);
        row(host, (ListView) place.findViewById(android.R.id.list), 0).findViewById(R.id.pc_website_linyout).performClick();
        // The started intent is only inspected, not launched, so no browser runs.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // The place's website link points at a page served by the local replacement server.
        assertEquals("http://127.0.0.1:" + AppHost.PORT + "/pages/shop_site.html", web.getDataString());
    }

    /** From the launcher to the Hot list, and a tap on the place there. */
    private static BusinessInfoActivity openPlace(AppHost host, String name) {
        // Set before launch so the app's first location fix is this point, which the route test
        // expects as its start.
        AppHost.setLocation(39.9087, 116.3975, "北京市", "北京", "东城区");
        host.launch();
        // A first run shows the welcome page; otherwise the main activity opens directly.
        assertTrue(host.runUntil(() -> host.current(WelcomeActivity2.class) != null || host.current(MainActivity.class) != null, 5000));
        if (host.current(WelcomeActivity2.class) != null) {
            host.current(WelcomeActivity2.class).findViewById(R.id.wc_cannelreadbutton).performClick();
        }
        assertTrue(host.runUntil(() -> host.current(MainActivity.class) != null, 5000));
        // The promo pop-up comes a second later (on the app's clock); the user closes it.
        long shown = SystemClock.uptimeMillis();
        // Waits until the pop-up shows or 1500 ms pass on the app's clock; the result is ignored
        // because no pop-up is also fine.
        host.runUntil(() -> host.current(DrawerActivity.class) != null || SystemClock.uptimeMillis() - shown > 1500, 20000);
        if (host.current(DrawerActivity.class) != null) {
            host.current(DrawerActivity.class).findViewById(R.id.icon_close).performClick();
        }
        return fromHot(host, host.current(MainActivity.class), name);
    }

    private static BusinessInfoActivity fromHot(AppHost host, MainActivity main, String name) {
        // Switches the main activity to the Hot tab.
        main.findViewById(R.id.fragment1_tv).performClick();
        ListView hot = (ListView) main.findViewById(R.id.hot_refresh).findViewById(android.R.id.list);
        // More than two rows means the list has loaded beyond headers or placeholders.
        assertTrue(host.runUntil(() -> hot.getCount() > 2, 5000));
        View title = null;
        // The loop stops at the first match; rows without a visible title view are skipped.
        for (int p = 0; p < hot.getCount() && title == null; p++) {
            View t = row(host, hot, p).findViewById(R.id.businessTitleView2_main);
            if (t != null && t.getVisibility() == View.VISIBLE && name.equals(text(t, R.id.busnessName))) {
                title = t;
            }
        }
        assertNotNull(name + " in the Hot list", title);
        title.performClick();
        assertTrue(host.runUntil(() -> host.current(BusinessInfoActivity.class) != null, 3000));
        BusinessInfoActivity place = host.current(BusinessInfoActivity.class);
        ListView readings = (ListView) place.findViewById(android.R.id.list);
        // Needs the header plus at least one reading, and a visible list, before the page is
        // handed back.
        assertTrue(host.runUntil(() -> readings.getCount() > 1 && readings.getVisibility() == View.VISIBLE, 5000));
        return place;
    }

    /**
     * The place's newest reading as the replacement now answers it to the seed user (read beside
     * the app, whose GETs are answered from memory for a minute, as xUtils does).
     */
    private static JsonObject latestReading(BusinessInfoActivity place) {
        // The shop id comes from the "business" extra the Hot list passed in the intent.
        String shop = ((Business) place.getIntent().getSerializableExtra("business")).getShop_id();
        try {
            URL url = new URL("http://127.0.0.1:" + AppHost.PORT + "/rest/api/detail/publishes/?id=" + shop + "&user_id=" + USER_ID);
            try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                // Element 0 of publishes is taken as the newest; that order is the server's.
                return JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("publishes").get(0).getAsJsonObject();
            }
        } catch (IOException e) {
            // Wrapping IOException lets the polling lambdas call this without declaring it.
            throw new AssertionError(e);
        }
    }

    /** The login dialog the app opened: to its login page, the seed user's phone and password. */
    private static void logIn(AppHost host) {
        assertTrue(host.runUntil(() -> host.current(NewLoginDialogActivity.class) != null, 3000));
        NewLoginDialogActivity dialog = host.current(NewLoginDialogActivity.class);
        // The dialog first shows another view; this link switches it to the phone and password
        // login.
        dialog.findViewById(R.id.tv_dialog_secondary_link).performClick();
        host.run(200);
        ((EditText) dialog.findViewById(R.id.etLoginPhoneOrUsername)).setText(PHONE);
        ((EditText) dialog.findViewById(R.id.etLoginPassword)).setText("123456");
        dialog.findViewById(R.id.btLoginLogin).performClick();
        // The dialog finishing marks a successful login; 200 ms more lets the page beneath resume.
        assertTrue(host.runUntil(dialog::isFinishing, 5000));
        host.run(200);
    }

    /** The list's row at the position, scrolled into view. */
    private static View row(AppHost host, ListView list, int position) {
        // setSelection scrolls the position into view and the 100 ms run lets layout place it.
        list.setSelection(position);
        host.run(100);
        // List children cover only visible rows, so the index is relative: position 5 with first
        // visible 3 gives child 2.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static String text(View parent, int id) {
        View v = parent.findViewById(id);
        // A missing view yields "" instead of throwing, so a row without the field fails the
        // not-empty checks.
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    private static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The texts of the view and the visible views in it. */
    private static String shownText(View view) {
        // A hidden view adds nothing, and neither does anything inside it.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Each TextView's text ends with a newline so texts from neighbouring views don't run
        // together.
        StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(shownText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** The number a comment/like/dislike button shows. */
    private static int number(View row, int id) {
        // The button is a group whose second child is the TextView holding the count.
        return Integer.parseInt(((TextView) ((ViewGroup) row.findViewById(id)).getChildAt(1)).getText().toString());
    }

    private static int requests(String request) {
        // Counts exact matches in the backend's request log, such as "GET /rest/api/TV/app/get".
        return Collections.frequency(AppHost.backend().requests(), request);
    }
}
