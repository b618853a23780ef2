/*
 * Drives the app's account screens in Robolectric the way a user would, each test building an
 * AppHost that launches the app, steps the main looper on the app's clock and brings up every
 * activity the app starts. The private helpers below play the user: toMain gets past the welcome
 * screen and the promotional pop-up, toMineTab, openLogin and logIn reach the login screen, and
 * tap and type act on views by id. Every wait polls with runUntil for at most WAIT, so a screen
 * that never comes fails the assertion instead of hanging. Accounts a test needs beforehand are
 * made straight over HTTP against the backend replacement with post, under a phone number from
 * newPhone. Tests that restart the app call AppHost.newProcess and then launch with a second host
 * over the same stored preferences.
 */
package com.melbelor.airdetetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melbelor.airdetetor.activity.DrawerActivity;
import com.melbelor.airdetetor.activity.MainActivity;
import com.melbelor.airdetetor.activity.NewFindBackPasswordActivity;
import com.melbelor.airdetetor.activity.NewLoginActivity;
import com.melbelor.airdetetor.activity.NewLoginDialogActivity;
import com.melbelor.airdetetor.activity.NewRegistActivity;
import com.melbelor.airdetetor.activity.NewUserInforActivity;
import com.melbelor.airdetetor.activity.ResetPasswordActivity;
import com.melbelor.airdetetor.activity.TopicInfoActivity;
import com.melbelor.airdetetor.activity.WelcomeActivity2;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.utils.SampleGattAttributes;
import com.melbelor.airdetetor.utils.SharedPreferencesTool;
import com.melbelor.airdetetor.view.SlideSwitch2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The account jobs from the Mine tab and the login dialog, against the backend replacement: register
 * with an SMS code, log in, stay logged in, reset the password, edit the profile, log out.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /** Longest real time a step may take (the first screens of a run draw slowly). */
    private static final long WAIT = 20000;

    /** A new phone number registers with the code the backend sent and is then logged in. */
    @Test
    public void registerWithTheSmsCode() {
        // Each test makes its own host, so the activities it follows and their callers start
        // empty.
        AppHost host = new AppHost();
        MainActivity main = toMineTab(host);
        NewLoginActivity login = openLogin(host, main);
        tap(login, R.id.bt_regist);
        NewRegistActivity regist = await(host, NewRegistActivity.class);
        String phone = newPhone();
        type(regist, R.id.et_new_regist_phone_number, phone);
        // Read straight from the view rather than through tap, which would fail its own assertion
        // on a view that cannot be clicked.
        assertFalse("register waits for the code", regist.findViewById(R.id.bt_new_regist_regist).isClickable());
        tap(regist, R.id.bt_new_regist_send_code);
        // The register button turns clickable some time after the send-code tap, so the test polls
        // for it rather than checking once.
        assertTrue(host.runUntil(() -> regist.findViewById(R.id.bt_new_regist_regist).isClickable(), WAIT));
        // The code is taken from the backend replacement's record for this phone, in place of the
        // user reading the SMS.
        type(regist, R.id.et_new_regist_verify_code, AppHost.backend().lastSmsCode(phone));
        type(regist, R.id.et_new_regist_nicename, "新来的人");
        type(regist, R.id.et_new_regist_password, "abc123");
        tap(regist, R.id.bt_new_regist_regist);

        assertLoggedInOnMine(host, main, "新来的人");
        // Both the register screen and the login screen under it must be finishing, so the Mine
        // tab is back on top.
        assertTrue(regist.isFinishing() && login.isFinishing());
    }

    /** An empty phone and a wrong password get the app's own prompts; the right one logs in. */
    @Test
    public void logInWithPhoneAndPassword() {
        AppHost host = new AppHost();
        MainActivity main = toMineTab(host);
        NewLoginActivity login = openLogin(host, main);
        // Registered before the first tap so a login broadcast can't slip past; the returned list
        // fills as the host steps the looper.
        List<String> broadcasts = listenForAccountBroadcasts();
        tap(login, R.id.bt_new_login);
        // Checked at once, with no host steps in between, so this toast must come up during the
        // click itself.
        assertEquals("手机号不能为空哦!", ShadowToast.getTextOfLatestToast());
        View phonePanel = login.findViewById(R.id.activity_login_top);
        // A short run on the app's clock lets the background change reach the view before isWhite
        // reads it.
        host.run(100);
        assertFalse("the phone field is marked", isWhite(phonePanel));

        type(login, R.id.et_new_login_username, "13800000002");
        host.run(100);
        assertTrue("typing clears the mark", isWhite(phonePanel));
        type(login, R.id.et_new_login_password, "654321");
        tap(login, R.id.bt_new_login);
        // The wrong-password toast follows the backend's reply, so it is polled for; the login
        // screen must stay open afterwards.
        assertTrue(host.runUntil(() -> "密码错误！！".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        assertFalse(login.isFinishing());

        type(login, R.id.et_new_login_password, "123456");
        tap(login, R.id.bt_new_login);
        assertLoggedInOnMine(host, main, "阿杰");
        assertTrue(broadcasts.contains(SampleGattAttributes.ACTION_BROADCAST_LOGIN_FINISHED));
    }

    /** After a login the next start of the app logs the user in by itself. */
    @Test
    public void nextStartLogsInByItself() {
        AppHost host = new AppHost();
        MainActivity main = toMineTab(host);
        logIn(host, main, "13800000003", "123456");
        assertLoggedInOnMine(host, main, "空气侦探");

        // The new Application starts with loggedIn false even though the preferences from the
        // first login are kept.
        AppHost.newProcess();
        assertFalse(MyAPP.getInstance().loggedIn);
        // Listening starts before the second launch so the broadcast from the automatic login is
        // caught.
        List<String> broadcasts = listenForAccountBroadcasts();
        AppHost again = new AppHost();
        MainActivity main2 = toMain(again);
        assertTrue("logged in by itself", again.runUntil(
                () -> broadcasts.contains(SampleGattAttributes.ACTION_BROADCAST_LOGIN_FINISHED), WAIT));
        tap(main2, R.id.user_tab);
        assertLoggedInOnMine(again, main2, "空气侦探");
    }

    /** A forgotten password is reset with an SMS code and the new one logs in. */
    @Test
    public void resetThePasswordBySms() throws IOException {
        // The account exists only on the backend; the app on this host has never logged it in.
        String phone = registered("忘了密码", "abc123");
        AppHost host = new AppHost();
        MainActivity main = toMineTab(host);
        NewLoginActivity login = openLogin(host, main);
        tap(login, R.id.bt_find_password);
        NewFindBackPasswordActivity find = await(host, NewFindBackPasswordActivity.class);
        type(find, R.id.et_nfb_username, phone);
        tap(find, R.id.bt_nfb_send_code);
        // The send-code request leaves the app asynchronously, so the test waits until the backend
        // has recorded a code for this phone.
        assertTrue(host.runUntil(() -> AppHost.backend().lastSmsCode(phone) != null, WAIT));
        type(find, R.id.et_nfb_verify_code, AppHost.backend().lastSmsCode(phone));
        tap(find, R.id.bt_nfb_next);
        ResetPasswordActivity reset = await(host, ResetPasswordActivity.class);
        type(reset, R.id.reset_password_new, "xyz789");
        type(reset, R.id.reset_password_confirm, "xyz789");
        tap(reset, R.id.reset_password_btn);

        assertLoggedInOnMine(host, main, "忘了密码");
        // Index 1 of checkAutoLogin's array must hold the new password, so the next start would
        // log in with it.
        assertEquals("xyz789", SharedPreferencesTool.getInstance().checkAutoLogin(RuntimeEnvironment.getApplication())[1]);
    }

    /** A changed nickname, gender and avatar are saved and shown again after a restart. */
    @Test
    public void editNicknameAndGender() throws IOException {
        String phone = registered("原来的名", "abc123");
        AppHost host = new AppHost();
        MainActivity main = toMineTab(host);
        logIn(host, main, phone, "abc123");
        assertLoggedInOnMine(host, main, "原来的名");

        tap(main, R.id.layout_login_login);
        NewUserInforActivity profile = await(host, NewUserInforActivity.class);
        SlideSwitch2 gender = (SlideSwitch2) profile.findViewById(R.id.ssw_gender_switch);
        type(profile, R.id.et_nick, "改过的名");
        gender.performClick(); // slid by the user
        tap(profile, R.id.iv_male);
        // A new avatar from the camera (cropped by the crop app).
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The user takes a moment (the app keeps a user lookup for a second, counted from its
        // reply, which a busy machine may give late).
        host.run(1500);
        tap(profile, R.id.text_button);
        assertLoggedInOnMine(host, main, "改过的名");
        assertTrue(profile.isFinishing());
        // The avatar counts as uploaded when the big-image path points into the backend's upload
        // folder.
        assertTrue(MyAPP.getInstance().userInfo.getBig_image().contains("/media_root/upload/"));

        AppHost.newProcess();
        List<String> broadcasts = listenForAccountBroadcasts();
        AppHost again = new AppHost();
        MainActivity main2 = toMain(again);
        assertTrue(again.runUntil(() -> broadcasts.contains(SampleGattAttributes.ACTION_BROADCAST_LOGIN_FINISHED), WAIT));
        tap(main2, R.id.user_tab);
        assertLoggedInOnMine(again, main2, "改过的名");
        tap(main2, R.id.layout_login_login);
        NewUserInforActivity profile2 = await(again, NewUserInforActivity.class);
        assertEquals("改过的名", ((TextView) profile2.findViewById(R.id.tv_nickname)).getText().toString());
        // Read from userInfo as the automatic login of the new process filled it, not from the
        // profile screen.
        assertEquals("F", MyAPP.getInstance().userInfo.getGender());
    }

    /** Logging out from the profile screen leaves the Mine tab logged out for good. */
    @Test
    public void logOut() {
        AppHost host = new AppHost();
        MainActivity main = toMineTab(host);
        logIn(host, main, "13800000001", "123456");
        assertLoggedInOnMine(host, main, "小蓝");
        List<String> broadcasts = listenForAccountBroadcasts();

        tap(main, R.id.layout_login_login);
        NewUserInforActivity profile = await(host, NewUserInforActivity.class);
        // In this test btn_save on the profile screen is the control that logs out.
        tap(profile, R.id.btn_save);
        assertTrue(host.runUntil(() -> main.findViewById(R.id.layout_logout).getVisibility() == View.VISIBLE, WAIT));
        assertTrue(profile.isFinishing());
        assertFalse(MyAPP.getInstance().loggedIn);
        // The stored password is emptied, so a later start has nothing to log in with.
        assertEquals("", SharedPreferencesTool.getInstance().checkAutoLogin(RuntimeEnvironment.getApplication())[1]);
        assertTrue(broadcasts.contains(SampleGattAttributes.ACTION_BROADCAST_LOGOUT_FINISHED));
    }

    /** A login-gated action (collect an article) opens the login dialog; after the login it goes on. */
    @Test
    public void logInFromTheDialogOfAGatedAction() {
        AppHost host = new AppHost();
        NewLoginDialogActivity dialog = openLoginDialog(host);
        // The dialog's secondary link brings up the login fields that the taps below use.
        tap(dialog, R.id.tv_dialog_secondary_link);
        // A tap with nothing typed is refused, and no progress is left spinning.
        tap(dialog, R.id.btLoginLogin);
        // Progress must be GONE after a refused empty login; a visible bar here would mean it was
        // left spinning.
        assertEquals(View.GONE, dialog.findViewById(R.id.pb_dialog_top_progress_bar).getVisibility());
        type(dialog, R.id.etLoginPhoneOrUsername, "13800000002");
        type(dialog, R.id.etLoginPassword, "123456");
        tap(dialog, R.id.btLoginLogin);

        assertTrue(host.runUntil(dialog::isFinishing, WAIT));
        assertTrue(MyAPP.getInstance().loggedIn);
        // The gated action goes on by itself: the backend replacement records requests as "METHOD
        // path", and the collect POST must show up.
        assertTrue(host.runUntil(() -> AppHost.backend().requests().contains("POST /rest/api/forum/collect"), WAIT));
    }

    /** The login dialog's reset page: the SMS code, then the new password twice, then logged in. */
    @Test
    public void resetThePasswordOnTheLoginDialog() throws IOException {
        String phone = registered("对话框里", "abc123");
        AppHost host = new AppHost();
        NewLoginDialogActivity dialog = openLoginDialog(host);
        tap(dialog, R.id.tv_dialog_secondary_link);
        // Each tap on the secondary link gets 300 ms of the app's clock to switch pages before the
        // next field is typed.
        host.run(300);
        tap(dialog, R.id.tv_dialog_secondary_link);
        host.run(300);
        type(dialog, R.id.etPChkPhoneNumber, phone);
        tap(dialog, R.id.btPassChkSend);
        assertTrue(host.runUntil(() -> AppHost.backend().lastSmsCode(phone) != null, WAIT));
        // The SMS code goes into etPChkAccount, and the new password into etPChkVCode and
        // etPChkNewPW below, as the test drives them.
        type(dialog, R.id.etPChkAccount, AppHost.backend().lastSmsCode(phone));
        tap(dialog, R.id.btPassChkNext);
        assertTrue(host.runUntil(() -> dialog.findViewById(R.id.btPChkFinish).isShown(), WAIT));
        type(dialog, R.id.etPChkVCode, "new456");
        type(dialog, R.id.etPChkNewPW, "new456");
        tap(dialog, R.id.btPChkFinish);

        assertTrue(host.runUntil(dialog::isFinishing, WAIT));
        assertTrue(MyAPP.getInstance().loggedIn);
    }

    // ------------------------------------------------------------------ steps a user takes

    private static MainActivity toMain(AppHost host) {
        // Launch clears the reply cache, recopies the region database and opens the splash screen.
        host.launch();
        // After the splash the first screen may be either the welcome screen or the main screen,
        // so both are awaited.
        assertTrue(host.runUntil(() -> host.current(WelcomeActivity2.class) != null
                || host.current(MainActivity.class) != null, WAIT));
        if (host.current(WelcomeActivity2.class) != null) {
            tap(host.current(WelcomeActivity2.class), R.id.wc_cannelreadbutton);
        }
        MainActivity main = await(host, MainActivity.class);
        // The promotional pop-up comes up a second (of the app's clock) after the home tab; the
        // user closes it.
        long shown = SystemClock.uptimeMillis();
        // shown is read on the app's clock, which runUntil moves on by 10 ms a step. With shown at
        // 5000 and no pop-up, the wait ends once the clock passes 6500. The result is ignored
        // because the pop-up need not come.
        host.runUntil(() -> host.current(DrawerActivity.class) != null || SystemClock.uptimeMillis() - shown > 1500, WAIT);
        if (host.current(DrawerActivity.class) != null) {
            tap(host.current(DrawerActivity.class), R.id.icon_close);
            host.run(200);
        }
        return main;
    }

    /** Not logged in, the user opens an article and taps collect. */
    private static NewLoginDialogActivity openLoginDialog(AppHost host) {
        MainActivity main = toMain(host);
        tap(main, R.id.topic_tab);
        // The list entry exists only after the topic tab has loaded, so its presence is polled
        // before the tap.
        assertTrue(host.runUntil(() -> main.findViewById(R.id.relative_layout) != null, WAIT));
        tap(main, R.id.relative_layout);
        TopicInfoActivity article = await(host, TopicInfoActivity.class);
        tap(article, R.id.collect);
        return await(host, NewLoginDialogActivity.class);
    }

    private static MainActivity toMineTab(AppHost host) {
        MainActivity main = toMain(host);
        tap(main, R.id.user_tab);
        // Gives the tab switch 300 ms on the app's clock to lay out the Mine page before the next
        // tap.
        host.run(300);
        return main;
    }

    private static NewLoginActivity openLogin(AppHost host, MainActivity main) {
        tap(main, R.id.bt_login_login);
        return await(host, NewLoginActivity.class);
    }

    private static void logIn(AppHost host, MainActivity main, String phone, String password) {
        NewLoginActivity login = openLogin(host, main);
        type(login, R.id.et_new_login_username, phone);
        type(login, R.id.et_new_login_password, password);
        tap(login, R.id.bt_new_login);
    }

    private static void assertLoggedInOnMine(AppHost host, MainActivity main, String nickname) {
        // The header must belong to the activity on top, so a login or profile screen still open
        // above main keeps this false.
        boolean shown = host.runUntil(() -> {
            View header = main.findViewById(R.id.layout_login_login);
            TextView name = (TextView) main.findViewById(R.id.tv_username);
            return host.current() == main && header != null && header.getVisibility() == View.VISIBLE
                    && nickname.equals(name.getText().toString());
        }, WAIT);
        // The failure message names the shown nickname and the top activity to tell a wrong name
        // from a wrong screen.
        assertTrue("Mine tab shows " + nickname + ", not " + ((TextView) main.findViewById(R.id.tv_username)).getText()
                + " under " + host.current(), shown);
        assertTrue(MyAPP.getInstance().loggedIn);
    }

    private static <T extends Activity> T await(AppHost host, Class<T> type) {
        // On success the same lookup is made again to return the activity; it can't be null after
        // a true runUntil.
        assertTrue(type.getSimpleName() + " shown", host.runUntil(() -> host.current(type) != null, WAIT));
        return host.current(type);
    }

    /** A tap, which reaches only a view the user can tap. */
    private static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        // A hidden, disabled or unclickable view fails the test here instead of taking a click no
        // user could make.
        assertTrue(view.isShown() && view.isEnabled() && view.isClickable());
        view.performClick();
    }

    private static boolean isWhite(View view) {
        // Any background other than a plain ColorDrawable counts as not white, whatever colour it
        // draws.
        return view.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) view.getBackground()).getColor() == Color.WHITE;
    }

    /**
     * setText sets the field as typed text would, with no focus change and no key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static List<String> listenForAccountBroadcasts() {
        List<String> actions = new ArrayList<>();
        // One filter takes both the login-finished and logout-finished actions; each arrival is
        // added in order, duplicates kept.
        IntentFilter filter = new IntentFilter(SampleGattAttributes.ACTION_BROADCAST_LOGIN_FINISHED);
        filter.addAction(SampleGattAttributes.ACTION_BROADCAST_LOGOUT_FINISHED);
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                actions.add(intent.getAction());
            }
        }, filter);
        return actions;
    }

    // ------------------------------------------------------------------ accounts made beforehand

    private static String newPhone() {
        // Microseconds of nanoTime, kept to 8 digits. Example: 123456789012345 ns gives
        // 123456789012 µs, mod 100000000 gives 56789012, so the phone is 13956789012.
        return "139" + String.format("%08d", (System.nanoTime() / 1000) % 100_000_000L);
    }

    /** A user registered earlier (the backend's own SMS check and register steps); returns the phone. */
    private static String registered(String nickname, String password) throws IOException {
        String phone = newPhone();
        // The backend's own order: send a code, check it, then register; post fails the test
        // unless each reply reports success.
        post("SMS/send/", "phone", phone);
        post("SMS/check/", "phone", phone, "code", AppHost.backend().lastSmsCode(phone));
        post("register/", "phone", phone, "password", password, "nickname", nickname);
        return phone;
    }

    private static void post(String path, String... form) throws IOException {
        StringBuilder body = new StringBuilder();
        // form holds pairs, name then value; only values are URL-encoded. ("phone", p, "code", c)
        // becomes "phone=p&code=c".
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        // The path is appended under /rest/api/ on the port of the backend replacement, which
        // backend() starts if it isn't running.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + AppHost.backend().port() + "/rest/api/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // An error status makes getInputStream throw, so a refused step ends the test with an
        // IOException before the success check.
        try (InputStream in = c.getInputStream()) {
            String reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(reply, reply.contains("\"success\":true"));
        }
    }
}
