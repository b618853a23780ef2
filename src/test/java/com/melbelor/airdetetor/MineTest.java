/*
 * Drives the Mine tab the way a user would, starting from the launcher and moving through the
 * app's own screens under Robolectric, and checks each result against the backend. mine() builds a
 * fresh AppHost, skips the welcome page, closes the drawer pop-up and opens the user tab. logIn()
 * then signs the seed user in on that same MainActivity. Expected numbers are not hard-coded:
 * requests() counts POSTs in the backend's request log, and unreadOfUser1() asks the backend for
 * unread counts, so each assertion compares the screen with what the backend holds at that moment.
 */
package com.melbelor.airdetetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melbelor.airdetetor.activity.CommentActivity;
import com.melbelor.airdetetor.activity.DrawerActivity;
import com.melbelor.airdetetor.activity.FeedBackActivity;
import com.melbelor.airdetetor.activity.MainActivity;
import com.melbelor.airdetetor.activity.MessageActivity;
import com.melbelor.airdetetor.activity.MessageDetailActivity;
import com.melbelor.airdetetor.activity.NewLoginActivity;
import com.melbelor.airdetetor.activity.PublicActivityCopy;
import com.melbelor.airdetetor.activity.SettingActivity;
import com.melbelor.airdetetor.activity.WelcomeActivity2;
import com.melbelor.airdetetor.activity.publishRecordActivity;
import com.melbelor.airdetetor.adapter.RecordListAdapter;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.Business;
import com.melbelor.airdetetor.refresh.PullToRefreshListView;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.utils.SharedPreferencesTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The Mine tab: my published readings, messages, settings with the update check, feedback and the
 * one-time tips, each from the launcher through the app's own screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Set only by mine(), which replaces it each time it runs, so await, open and logIn work only
     * after mine() has been called in the same test.
     */
    private AppHost host;

    @Test
    public void myPublishesListWhatIPublished() {
        // mine() runs first because it creates the host that logIn and await use.
        MainActivity main = logIn(mine());
        main.findViewById(R.id.mine_list_count).performClick();
        publishRecordActivity records = await(publishRecordActivity.class);
        PullToRefreshListView list = (PullToRefreshListView) records.findViewById(R.id.flv_records);
        // The refreshable list can wrap the adapter in a HeaderViewListAdapter when it has header
        // views; unwrapping it reaches the RecordListAdapter, whose getDate() returns the loaded
        // Business items.
        Adapter adapter = list.getRefreshableView().getAdapter();
        RecordListAdapter rows = (RecordListAdapter) (adapter instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter);
        // Rows arrive from the backend asynchronously, so the test waits up to 5000 ms for the
        // first one before reading them.
        assertTrue(host.runUntil(() -> rows.getCount() > 0, 5000));
        List<String> contents = new ArrayList<>();
        for (Business b : rows.getDate()) {
            // Every row must carry the logged-in user's nickname, so no other user's reading may
            // appear in this list.
            assertEquals("小蓝", b.getUser_nickname());
            contents.add(b.getContent());
        }
        // The seed user's readings, newest first.
        int newer = contents.indexOf("下午的国贸星巴克，座位难找。");
        assertTrue(contents.toString(), newer >= 0 && newer < contents.indexOf("火锅店里居然这么干净，PM2.5才28！"));
        assertFalse(contents.contains("国贸星巴克人很多，空气还行。"));

        // One of them shared to WeChat friends: the link carries its publish id, and the
        // statistics reply leaves the list as it is.
        ListView shown = list.getRefreshableView();
        // The first data row sits after the header views, so its child index equals the header
        // count; getPositionForView maps it back to an adapter position that getItemAtPosition
        // understands.
        View row = shown.getChildAt(shown.getHeaderViewsCount());
        Business shared = (Business) shown.getItemAtPosition(shown.getPositionForView(row));
        // Taken before the tap, so the later check needs exactly a new statistics POST and does
        // not depend on what earlier tests sent.
        int counted = requests("/sharestatistics");
        row.findViewById(R.id.body_share).performClick();
        host.run(100);
        // The share menu is the application's latest popup window; the run(100) before this lets
        // it open.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.weichat).performClick();
        AppHost.assertWeChatLink(shared.getPublish_id(), shared.getContent());
        assertTrue(host.runUntil(() -> requests("/sharestatistics") > counted, 5000));
        // The extra 300 ms gives any reaction to the statistics reply time to reach the list
        // before its size is compared.
        host.run(300);
        assertEquals(contents.size(), rows.getCount());

        records.findViewById(R.id.iv_back_publish_record).performClick();
        assertTrue(records.isFinishing());
    }

    @Test
    public void othersLikesAndCommentsOnMyReadingAreCountedListedAndClearedWhenOpened() throws IOException {
        MainActivity main = logIn(mine());
        // Another user (seed user 3) likes and comments on my reading 15 at the backend.
        AppHost.post("rest/api/attribute/set", "user_id=3&publish_id=15&attribute=1");
        // The publish field is the reading's full REST URL on the local backend, URL-encoded
        // together with the UTF-8 comment text so the form body stays valid.
        AppHost.post("rest/api/comments/", "user_id=3&publish=" + URLEncoder.encode(
                "http://127.0.0.1:" + AppHost.PORT + "/rest/api/publishes/15/", "UTF-8")
                + "&content=" + URLEncoder.encode("看起来不错", "UTF-8"));

        main.findViewById(R.id.mine_list_messages).performClick();
        MessageActivity messages = await(MessageActivity.class);
        // Read from the backend rather than fixed, because seed data plus the two posts above
        // decide the counts; the like badge is expected to show win_count plus lost_count.
        JsonObject unread = unreadOfUser1();
        int likes = unread.get("win_count").getAsInt() + unread.get("lost_count").getAsInt();
        int comments = unread.get("count").getAsInt();
        // Both badges must match in the same pass, because they load independently.
        assertTrue(host.runUntil(() -> dot(messages, R.id.message_praise_dot) == likes
                && dot(messages, R.id.message_comment_dot) == comments, 5000));

        messages.findViewById(R.id.message_praise_row).performClick();
        MessageDetailActivity praise = await(MessageDetailActivity.class);
        assertTrue(host.runUntil(() -> praise.attributes != null, 5000));
        int at = -1;
        // Keeps the last index whose publish_id is "15"; if there is none, at stays -1 and the get
        // below throws.
        for (int i = 0; i < praise.attributes.size(); i++) {
            at = praise.attributes.get(i).publish_id.equals("15") ? i : at;
        }
        HttpAaynClient.AttributeModel mine = praise.attributes.get(at);
        assertTrue(mine.win_count >= 1);
        open((ListView) praise.findViewById(R.id.listView_message), at);
        // Opening the reading clears only its own likes, e.g. likes 5 with win 1 and lost 0 leaves
        // the badge at 4.
        assertEquals(likes - mine.win_count - mine.lost_count, dot(messages, R.id.message_praise_dot));

        messages.findViewById(R.id.message_comment_row).performClick();
        MessageDetailActivity commentsPage = await(MessageDetailActivity.class);
        assertTrue(host.runUntil(() -> commentsPage.comments != null, 5000));
        at = -1;
        for (int i = 0; i < commentsPage.comments.size(); i++) {
            at = commentsPage.comments.get(i).publish_id.equals("15") ? i : at;
        }
        assertEquals("看起来不错", commentsPage.comments.get(at).content);
        assertEquals("空气侦探", commentsPage.comments.get(at).user_nickname);
        open((ListView) commentsPage.findViewById(R.id.commnet_listview), at);
        // After the reading is opened, the comment badge must equal the backend's fresh unread
        // count and be lower than before.
        assertEquals(unreadOfUser1().get("count").getAsInt(), dot(messages, R.id.message_comment_dot));
        assertTrue(dot(messages, R.id.message_comment_dot) < comments);
    }

    @Test
    public void settingsUpdateCheckComparesTheServicesVersionWithTheInstalledOne() {
        MainActivity main = mine();
        main.findViewById(R.id.mine_list_setting).performClick();
        SettingActivity settings = await(SettingActivity.class);
        View version = settings.findViewById(R.id.item_three);
        TextView check = (TextView) version.findViewById(R.id.bt_fun);
        assertEquals("检查更新", check.getText().toString());
        // The update service knows the installed version only.
        System.setProperty("umeng.update.version", "1.0");
        check.performClick();
        host.run(300);
        assertEquals("已经是最新", ShadowToast.getTextOfLatestToast());
        assertEquals("已经是最新版本", ((TextView) version.findViewById(R.id.tv_item_detail)).getText().toString());

        // It knows a newer one: the button names it and the update dialog offers it.
        System.setProperty("umeng.update.version", "1.2");
        // The finally clears the property even if the click throws, so later tests do not see a
        // newer version.
        try {
            check.performClick();
            host.run(300);
        } finally {
            System.clearProperty("umeng.update.version");
        }
        // A newer version replaces the button text with "V" plus that version.
        assertEquals("V1.2", check.getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void feedbackIsSentAndEmptyFeedbackIsRefused() {
        MainActivity main = logIn(mine());
        main.findViewById(R.id.mine_list_feedback).performClick();
        FeedBackActivity feedback = await(FeedBackActivity.class);
        View send = feedback.findViewById(R.id.id_activity_feedback_top_layout).findViewById(R.id.text_button);
        assertTrue(send.isShown());
        // Baseline taken so the final check needs exactly one new feedback POST.
        int sent = requests("/feedback/create");

        // With empty content the send is refused with a toast and the screen stays open.
        send.performClick();
        host.run(300);
        assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.id_activity_feedback_content)).setText("附近页面加载有点慢");
        send.performClick();
        assertTrue(host.runUntil(feedback::isFinishing, 5000));
        assertEquals("感谢您的反馈！", ShadowToast.getTextOfLatestToast());
        assertEquals(sent + 1, requests("/feedback/create"));
    }

    @Test
    public void oneTimeTipsShowOnlyTheFirstTime() {
        // A phone with Bluetooth LE, so the publish button opens the detector screen.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        MainActivity main = mine();
        // tips() counts every dialog shown during this test, so a count still at 1 after repeated
        // visits proves the tip appeared only once.
        assertEquals(1, tips("登录后可使用更多功能"));
        for (int i = 0; i < 2; i++) {
            main.findViewById(R.id.badge_icon).performClick();
            PublicActivityCopy publish = await(PublicActivityCopy.class);
            assertEquals(1, tips("发布并分享亲测出的结果"));
            publish.onBackPressed();
            host.run(300);
        }
        logIn(main);
        assertEquals(1, tips("查看您所获得的红包"));
        assertEquals(1, tips("查看您发布过的数据"));

        // A second launch in the same test: the counts stay at 1, so the tips already seen do not
        // come back after a restart.
        mine();
        assertEquals(1, tips("登录后可使用更多功能"));
        assertEquals(1, tips("查看您发布过的数据"));
    }

    /** The app from its launcher to the Mine tab, the promotion pop-up closed as a user would. */
    private MainActivity mine() {
        host = new AppHost();
        host.launch();
        // Either screen may come first after launch; the welcome page is skipped with its skip
        // button when present.
        host.runUntil(() -> host.current(WelcomeActivity2.class) != null || host.current(MainActivity.class) != null, 5000);
        if (host.current(WelcomeActivity2.class) != null) {
            host.current(WelcomeActivity2.class).findViewById(R.id.wc_cannelreadbutton).performClick();
        }
        assertTrue(host.runUntil(() -> host.current(MainActivity.class) != null, 5000));
        MainActivity main = host.current(MainActivity.class);
        // The drawer pop-up is optional, so runUntil's result chooses a branch here instead of
        // failing the test when it never opens.
        if (host.runUntil(() -> host.current(DrawerActivity.class) != null, 2500)) {
            host.current(DrawerActivity.class).findViewById(R.id.icon_close).performClick();
            // Closing the pop-up must bring this MainActivity back on top before the tab is
            // tapped.
            assertTrue(host.runUntil(() -> host.current() == main, 2000));
        }
        main.findViewById(R.id.user_tab).performClick();
        // Gives the tab switch time to lay out before callers look up its views.
        host.run(300);
        return main;
    }

    /** Logs the seed user 13800000001 in through the Mine tab's login button. */
    private MainActivity logIn(MainActivity main) {
        main.findViewById(R.id.bt_login_login).performClick();
        NewLoginActivity login = await(NewLoginActivity.class);
        ((EditText) login.findViewById(R.id.et_new_login_username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_new_login_password)).setText("123456");
        login.findViewById(R.id.bt_new_login).performClick();
        // Both conditions are needed: back on the Mine tab and the app's logged-in flag set.
        assertTrue(host.runUntil(() -> host.current() == main && MyAPP.getInstance().loggedIn, 5000));
        // The user's info is in: fetched after the login and stored, where the Mine items read it.
        assertTrue("Mine tab shows the user", host.runUntil(() -> !main.findViewById(R.id.bt_login_login).isShown()
                && SharedPreferencesTool.getInstance().getUser(main) != null, 5000));
        return main;
    }

    private <T extends Activity> T await(Class<T> type) {
        // The message names the activity, so a timeout says which screen never opened.
        assertTrue(type.getSimpleName() + " opened", host.runUntil(() -> host.current(type) != null, 5000));
        return host.current(type);
    }

    /** Taps a message row: the reading opens; back from it and from the list leads to the counts again. */
    private void open(ListView list, int position) {
        Activity page = host.current();
        // The row view is built from the adapter for that position and passed with id 0, as a tap
        // on the list would do.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        CommentActivity reading = await(CommentActivity.class);
        // One second lets the reading load before leaving it, which is when the backend marks its
        // messages as read.
        host.run(1000);
        reading.onBackPressed();
        assertTrue(host.runUntil(() -> host.current() == page, 3000));
        page.onBackPressed();
        assertTrue(host.runUntil(() -> host.current(MessageActivity.class) != null, 3000));
        // Gives MessageActivity time to reload its counts before callers read the badges.
        host.run(1500);
    }

    private static int dot(Activity activity, int id) {
        TextView number = (TextView) activity.findViewById(id).findViewById(R.id.tv_notice);
        // A hidden badge counts as 0; a visible one must hold digits, or parseInt throws.
        return number.getVisibility() == View.VISIBLE ? Integer.parseInt(number.getText().toString()) : 0;
    }

    private static int tips(String text) {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView t = (TextView) d.findViewById(R.id.describTextview);
            // Dialogs without a describTextview add nothing; contentEquals compares the shown
            // CharSequence with the wanted text.
            n += t != null && text.contentEquals(t.getText()) ? 1 : 0;
        }
        return n;
    }

    /** POSTs the app sent to a path containing the given part. */
    private static int requests(String part) {
        int n = 0;
        for (String r : AppHost.backend().requests()) {
            // Matches anywhere in the logged line, e.g. "POST /rest/api/feedback/create/" counts
            // for "/feedback/create".
            n += r.startsWith("POST ") && r.contains(part) ? 1 : 0;
        }
        return n;
    }

    private static JsonObject unreadOfUser1() throws IOException {
        // Queries the backend directly for user 1, bypassing the app, so the expected counts come
        // from the server itself.
        HttpURLConnection c = (HttpURLConnection) new URL(
                "http://127.0.0.1:" + AppHost.PORT + "/rest/api/comment/unread/count?user_id=1").openConnection();
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
