/*
 * Starts each older screen straight from an explicit intent carrying the extras its code reads,
 * bypassing the launcher, and drives it against the local backend through AppHost. Fragment
 * screens are placed into a bare FragmentActivity shell with commitNow so their views exist at
 * once. The static get and post helpers reach the same backend directly over HTTP. They register
 * users beforehand and fetch the values that each screen's output is then compared with. Waits go
 * through host.runUntil with a timeout, so each step that depends on a network reply or a delayed
 * UI change is waited for and not assumed.
 */
package com.melbelor.airdetetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melbelor.airdetetor.activity.AddressSelectActivity;
import com.melbelor.airdetetor.activity.AppraiseActivity;
import com.melbelor.airdetetor.activity.BusinessInfoActivity;
import com.melbelor.airdetetor.activity.CommunityActivity;
import com.melbelor.airdetetor.activity.ForgetActivity;
import com.melbelor.airdetetor.activity.HisoryActivity;
import com.melbelor.airdetetor.activity.ImagePickActivity;
import com.melbelor.airdetetor.activity.LoginActivity;
import com.melbelor.airdetetor.activity.LoginDialogActivity;
import com.melbelor.airdetetor.activity.RegistActivity;
import com.melbelor.airdetetor.activity.ResetPasswordActivity;
import com.melbelor.airdetetor.activity.UserInforActivity;
import com.melbelor.airdetetor.activity.WeatherActivity;
import com.melbelor.airdetetor.activity.YunMapActivity;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.fragment.CommunityFragment;
import com.melbelor.airdetetor.fragment.Login1Fragment;
import com.melbelor.airdetetor.fragment.Login3Fragment;
import com.melbelor.airdetetor.fragment.MyInforFragment;
import com.melbelor.airdetetor.fragment.YunMapFragment;
import com.melbelor.airdetetor.info.HistoryDateModel;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXApiStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * The screens of older versions, each started by its intent with the extras its code reads, doing
 * its job against the backend replacement and the stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {

    /**
     * JUnit builds a new test instance for each test method, so every test gets its own host.
     */
    private final AppHost host = new AppHost();

    @Test
    public void oldLoginScreenLogsIn() {
        // Seed user 13800000002 with its known password, logged in through the old form.
        LoginActivity login = host.startActivity(intent(LoginActivity.class));
        type(login, R.id.edt_account, "13800000002");
        type(login, R.id.edt_pass, "123456");
        login.findViewById(R.id.btn_login).performClick();

        assertTrue(host.runUntil(login::isFinishing, 5000));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The old screen returns RESULT_OK to its caller and fills the app's global user info.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(MyAPP.getInstance().loggedIn);
        assertEquals("13800000002", MyAPP.getInstance().userInfo.username);
    }

    @Test
    public void enterInTheOldLoginScreensPasswordLogsInOnce() {
        LoginActivity login = host.startActivity(intent(LoginActivity.class));
        type(login, R.id.edt_account, "13800000002");
        EditText password = login.findViewById(R.id.edt_pass);
        password.setText("123456");
        // Focus is taken first, as it would be on a device, so the Enter key arrives at the
        // password field.
        assertTrue(password.requestFocus());
        // Baseline of login POSTs, so the final check can tell whether one or several were sent.
        long asked = logins();
        // Both key down and key up are sent; a listener that reacted to each would send two logins
        // and raise the count by 2, not 1.
        password.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        password.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));

        assertTrue(host.runUntil(login::isFinishing, 5000));
        // One more second lets any late second request reach the backend before the requests are
        // counted.
        host.run(1000);
        assertEquals(asked + 1, logins());
    }

    private static long logins() {
        // Counts entries in the backend log that start with the login POST path, whatever the test
        // that caused them.
        return AppHost.backend().requests().stream().filter(r -> r.startsWith("POST /rest/api/auth/login")).count();
    }

    @Test
    public void oldLoginScreenAsksQqAndWeChatToSignIn() {
        LoginActivity login = host.startActivity(intent(LoginActivity.class));
        // txt_reg starts the QQ sign-in; its answer is seen through the app's log output under the
        // "tenceInfor" tag.
        login.findViewById(R.id.txt_reg).performClick();
        // Success means a log line under that tag containing an "openid" field.
        assertTrue("QQ's answer reached the app's listener", host.runUntil(() ->
                ShadowLog.getLogsForTag("tenceInfor").stream().anyMatch(l -> l.msg.contains("\"openid\"")), 3000));

        // The WXApiStandIn request list is shared across the test, so the index before the tap
        // identifies the new request.
        int sent = WXApiStandIn.requests.size();
        login.findViewById(R.id.txt_forget).performClick();
        assertEquals(sent + 1, WXApiStandIn.requests.size());
        // The new request must be a SendAuth.Req asking for the "snsapi_userinfo" scope.
        assertEquals("snsapi_userinfo", ((SendAuth.Req) WXApiStandIn.requests.get(sent)).scope);
        // After WeChat's answer the old login screen must be on top again.
        assertTrue("WeChat's answer went to the entry activity", host.runUntil(() -> host.current() == login, 3000));
    }

    @Test
    public void oldLoginDialogLogsInOnItsLoginPage() {
        LoginDialogActivity dialog = host.startActivity(intent(LoginDialogActivity.class));
        // The secondary button moves the dialog to its login page; the 200 ms run lets the
        // fragment change finish.
        dialog.findViewById(R.id.login_dialog_secondary_button).performClick();
        host.run(200);
        // page() fails with an AssertionError if Login1Fragment is not attached.
        View page = page(dialog, Login1Fragment.class);
        ((EditText) page.findViewById(R.id.login2_path)).setText("13800000001");
        ((EditText) page.findViewById(R.id.login2_password)).setText("123456");
        page.findViewById(R.id.login2_next).performClick();

        assertTrue(host.runUntil(dialog::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertEquals("13800000001", MyAPP.getInstance().userInfo.username);
    }

    @Test
    public void oldLoginDialogResetsThePasswordAndLogsInWithIt() throws Exception {
        String phone = "13913130004";
        // The account is created at the backend first, so the reset has an existing user to work
        // on.
        registered(phone, "abc123");
        LoginDialogActivity dialog = host.startActivity(intent(LoginDialogActivity.class));
        // Two taps on the secondary button lead to the password-reset page, Login3Fragment.
        dialog.findViewById(R.id.login_dialog_secondary_button).performClick();
        dialog.findViewById(R.id.login_dialog_secondary_button).performClick();
        host.run(200);
        View page = page(dialog, Login3Fragment.class);
        ((EditText) page.findViewById(R.id.forgot_phone_text)).setText(phone);
        page.findViewById(R.id.btPassChkSend).performClick();
        // The SMS code is read from the backend's own record for this phone, so the test types the
        // code that was actually issued.
        assertTrue(host.runUntil(() -> AppHost.backend().lastSmsCode(phone) != null, 5000));
        host.run(300);
        ((EditText) page.findViewById(R.id.forgot_smscode_text)).setText(AppHost.backend().lastSmsCode(phone));
        page.findViewById(R.id.forgot_next_button).performClick();
        // The new-password step appears only after the backend accepts the code.
        assertTrue(host.runUntil(() -> page.findViewById(R.id.step_forgot_password).getVisibility() == View.VISIBLE, 5000));
        ((EditText) page.findViewById(R.id.forgot_new_password_text)).setText("new789");
        ((EditText) page.findViewById(R.id.comfirm_forgot_new_password_text)).setText("new789");
        page.findViewById(R.id.forgot_reset_password_button).performClick();

        assertTrue(host.runUntil(dialog::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        // A successful reset also logs the dialog in as that phone's user.
        assertEquals(phone, MyAPP.getInstance().userInfo.username);
    }

    @Test
    public void oldRegisterScreenRegistersWithTheSmsCode() {
        // A phone number not used by other tests, so registration does not hit an existing
        // account.
        String phone = "13913130001";
        RegistActivity regist = host.startActivity(intent(RegistActivity.class));
        type(regist, R.id.regist_phone_edittext, phone);
        regist.findViewById(R.id.regist_getcode_btn).performClick();
        assertTrue(host.runUntil(() -> AppHost.backend().lastSmsCode(phone) != null, 5000));
        // Short run so the app handles the send reply before the code is typed.
        host.run(300);
        type(regist, R.id.regist_code_edittext, AppHost.backend().lastSmsCode(phone));
        type(regist, R.id.nickname_et, "老用户");
        type(regist, R.id.regist_password_edittext, "abc123");
        regist.findViewById(R.id.regist_btn).performClick();

        assertTrue(host.runUntil(regist::isFinishing, 5000));
        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
        // The old register screen hands the new username back in its result intent.
        assertEquals(phone, shadowOf(regist).getResultIntent().getStringExtra("username"));
    }

    @Test
    public void oldForgetScreenResetsThePassword() throws Exception {
        String phone = "13913130002";
        // Each test registers its own phone, so password changes here do not affect other tests.
        registered(phone, "abc123");
        ForgetActivity forget = host.startActivity(intent(ForgetActivity.class));
        type(forget, R.id.id_activity_forget_input_phone, phone);
        forget.findViewById(R.id.id_activity_forget_send_sms).performClick();
        assertTrue(host.runUntil(() -> AppHost.backend().lastSmsCode(phone) != null, 5000));
        host.run(300);
        type(forget, R.id.id_activity_forget_code, AppHost.backend().lastSmsCode(phone));
        forget.findViewById(R.id.id_activity_forget_next).performClick();

        assertTrue(host.runUntil(() -> host.current(ResetPasswordActivity.class) != null, 5000));
        ResetPasswordActivity reset = host.current(ResetPasswordActivity.class);
        // The forget screen passes the phone on to ResetPasswordActivity as an extra.
        assertEquals(phone, reset.getIntent().getStringExtra("phone"));
        type(reset, R.id.reset_password_new, "xyz789");
        type(reset, R.id.reset_password_confirm, "xyz789");
        reset.findViewById(R.id.reset_password_btn).performClick();
        assertTrue(host.runUntil(reset::isFinishing, 5000));
        host.run(100);
        // Finishing the reset screen must also close the forget screen behind it.
        assertTrue(forget.isFinishing());
        // Proves the change at the backend: logging in with the new password returns HTTP 200.
        assertEquals(200, post("rest/api/auth/login/", "username=" + phone + "&password=xyz789"));
    }

    @Test
    public void oldMineTabLogsInThroughTheOldLoginAndSavesTheOldProfile() throws Exception {
        String phone = "13913130003";
        registered(phone, "abc123");
        FragmentActivity shell = host.startActivity(intent(FragmentActivity.class));
        MyInforFragment mine = new MyInforFragment();
        // commitNow attaches the fragment at once, so getView() is not null on the next line.
        shell.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        mine.getView().findViewById(R.id.mypage_listitem_lyml).performClick();

        assertTrue(host.runUntil(() -> host.current(LoginActivity.class) != null, 3000));
        LoginActivity login = host.current(LoginActivity.class);
        type(login, R.id.edt_account, phone);
        type(login, R.id.edt_pass, "abc123");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(host.runUntil(login::isFinishing, 5000));
        host.run(100);
        // "n" is the nickname given to users created by registered().
        assertEquals("n", text(mine.getView(), R.id.tv_username));

        // The profile is opened and left once, then opened again; the second opening must be a new
        // UserInforActivity instance.
        mine.getView().findViewById(R.id.layout_login_login).performClick();
        assertTrue(host.runUntil(() -> host.current(UserInforActivity.class) != null, 3000));
        UserInforActivity left = host.current(UserInforActivity.class);
        left.findViewById(R.id.userinfo_back).performClick();
        assertTrue(left.isFinishing());
        host.run(100);
        mine.getView().findViewById(R.id.layout_login_login).performClick();
        assertTrue(host.runUntil(() -> host.current(UserInforActivity.class) != null
                && host.current(UserInforActivity.class) != left, 3000));
        UserInforActivity profile = host.current(UserInforActivity.class);
        // Kept so the next check can tell a newly opened dialog from one left by earlier steps.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // External storage is reported as mounted before the avatar tap, so the photo-source
        // dialog can open.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        profile.findViewById(R.id.user_avatar_button).performClick();
        AlertDialog photoSource = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(photoSource != before && photoSource.isShowing());
        photoSource.dismiss();
        type(profile, R.id.user_nickname_edit, "新昵称");
        type(profile, R.id.user_city_edit, "杭州");
        profile.findViewById(R.id.text_button).performClick();
        assertTrue(host.runUntil(profile::isFinishing, 5000));
        host.run(100);
        assertEquals("新昵称", text(mine.getView(), R.id.tv_username));
        // The saved nickname and city are checked at the backend as well as on the Mine tab.
        String user = get("rest/api/users/?username=" + phone);
        assertTrue(user, user.contains("\"nickname\":\"新昵称\"") && user.contains("\"city\":\"杭州\""));
    }

    @Test
    public void oldAddressScreenReturnsAPlaceTypedByTheUser() {
        Intent start = intent(AddressSelectActivity.class).putExtra("latitude", 39.9087).putExtra("longitude", 116.3975);
        AddressSelectActivity address = host.startActivity(start);
        ListView shops = (ListView) address.findViewById(R.id.listview_address);
        // The shop list is filled from the backend for the given coordinates; typing comes after
        // it so a late reply cannot change the screen after the hint is tapped.
        assertTrue(host.runUntil(() -> shops.getAdapter().getCount() > 0, 5000));
        type(address, R.id.edit_address_input, "我家楼下");
        View hint = address.findViewById(R.id.txt_address_hint);
        assertEquals(View.VISIBLE, hint.getVisibility());
        hint.performClick();

        assertTrue(host.runUntil(address::isFinishing, 2000));
        // A typed place comes back with result code 100, "1" in isLocalAddress and the typed text
        // in my_name.
        assertEquals(100, shadowOf(address).getResultCode());
        assertEquals("1", shadowOf(address).getResultIntent().getStringExtra("isLocalAddress"));
        assertEquals("我家楼下", shadowOf(address).getResultIntent().getStringExtra("my_name"));
    }

    @Test
    public void appraiseScreenShowsThePhotoTurnedForItsCamera() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.jpg");
        Bitmap image = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 640x480 JPEG is written to the cache so the screen has a file it can decode.
            image.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        AppraiseActivity appraise = host.startActivity(intent(AppraiseActivity.class)
                .putExtra("imgpath", photo.getPath()).putExtra("camera", 0));
        ImageView shown = (ImageView) appraise.findViewById(R.id.imageView_photo);
        assertTrue(shown.getDrawable() instanceof BitmapDrawable);
        // With camera extra 0, the screen shows the image turned by 270 degrees.
        assertEquals(270f, shown.getRotation(), 0f);

        // Its selector's bar is drawn through the middle of the toggle.
        View bar = appraise.findViewById(R.id.appraiseSeekBar);
        Bitmap drawn = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(drawn));
        // A fully transparent pixel reads as 0, so a non-zero pixel at the centre shows something
        // was drawn through the middle of the bar.
        assertTrue(drawn.getPixel(bar.getWidth() / 2, bar.getHeight() / 2) != 0);
    }

    @Test
    public void historyScreenListsStoredReadingsAndHandsOneBack() {
        HistoryDateModel reading = new HistoryDateModel();
        // Uses the colon-separated time format of the stored reading's beginTime and finishTime
        // fields.
        String now = new SimpleDateFormat("yyyy:MM:dd:HH:mm:ss", Locale.ROOT).format(new Date());
        reading.beginTime = now;
        reading.finishTime = now;
        reading.timemillis = System.currentTimeMillis();
        reading.averageValue = 42;
        reading.loaction = "北京市东城区";
        reading.district = "东城区";
        reading.sequence = "MN-01";
        RuntimeEnvironment.getApplication().getSharedPreferences("datelist", 0).edit()
                .putString("1", new Gson().toJson(reading)).putInt("id", 2).commit();

        HisoryActivity history = host.startActivity(intent(HisoryActivity.class));
        ListView list = (ListView) history.findViewById(R.id.listView1);
        // Lets the list lay out so that getChildAt(0) returns a row.
        host.run(200);
        View row = list.getChildAt(0);
        // The empty-list text stays invisible once a stored reading is listed.
        assertEquals(View.INVISIBLE, history.findViewById(R.id.txt_empty).getVisibility());
        assertEquals("42", text(row, R.id.HistoryPm25Value));
        assertEquals("东城区", text(row, R.id.HistoryPositionText));
        row.findViewById(R.id.HistoryShareButton).performClick();

        // Tapping share on a row finishes the screen and returns that reading's value and
        // sequence.
        assertTrue(history.isFinishing());
        assertEquals(42, shadowOf(history).getResultIntent().getIntExtra("pm2.5", 0));
        assertEquals("MN-01", shadowOf(history).getResultIntent().getStringExtra("sequence"));
    }

    @Test
    public void cloudMapsShowTheCloudPointsAndOpenATappedShop() throws Exception {
        AppHost.setLocation(39.9087, 116.3975, "北京市", "北京", "东城区");
        // The expected points are fetched from the backend with the same coordinates that the
        // app's location is set to.
        JsonArray points = new Gson().fromJson(get("rest/api/cloud/info/get?longitude=116.3975&latitude=39.9087&radius=10"), JsonArray.class);
        assertTrue(points.size() > 0);

        YunMapActivity map = host.startActivity(intent(YunMapActivity.class));
        MapView mapView = (MapView) map.findViewById(R.id.map);
        // The map must show one marker more than there are cloud points, e.g. 3 points give 4
        // markers; the wait allows up to 8 s.
        assertTrue(host.runUntil(() -> mapView.getMap().getMapScreenMarkers().size() == points.size() + 1, 8000));
        JsonObject first = points.get(0).getAsJsonObject();
        Marker shop = mapView.getMap().getMapScreenMarkers().get(0);
        assertEquals(first.get("site_name").getAsString(), shop.getTitle());
        // Marker 0 must match the first point's name and latitude, to within 1e-9.
        assertEquals(first.get("latitude").getAsDouble(), shop.getPosition().latitude, 1e-9);

        tap(mapView, shop);
        TextView name = (TextView) map.findViewById(R.id.business_name);
        assertTrue(host.runUntil(() -> first.get("site_name").getAsString().equals(name.getText().toString()), 5000));
        map.findViewById(R.id.business_info).performClick();
        assertTrue(host.runUntil(() -> host.current(BusinessInfoActivity.class) != null, 3000));
        // The shop page receives the point's site_id as its shop_id extra.
        assertEquals(first.get("site_id").getAsString(), host.current(BusinessInfoActivity.class).getIntent().getStringExtra("shop_id"));

        FragmentActivity shell = host.startActivity(intent(FragmentActivity.class));
        YunMapFragment fragment = new YunMapFragment();
        shell.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        MapView fragmentMap = (MapView) fragment.getView().findViewById(R.id.yun_map_mapview);
        // The fragment version of the map is held to the same marker count and tap result as the
        // activity.
        assertTrue(host.runUntil(() -> fragmentMap.getMap().getMapScreenMarkers().size() == points.size() + 1, 8000));
        tap(fragmentMap, fragmentMap.getMap().getMapScreenMarkers().get(0));
        TextView fragmentName = (TextView) fragment.getView().findViewById(R.id.yun_business_name);
        assertTrue(host.runUntil(() -> first.get("site_name").getAsString().equals(fragmentName.getText().toString()), 5000));
    }

    @Test
    public void weatherScreenShowsTheWeatherOfTheFixsCityAndTheDetectorsReading() throws Exception {
        AppHost.setLocation(31.2304, 121.4737, "上海市", "上海", "黄浦区");
        AppHost.backend();
        // Waits until the app has taken a city from the location fix before the region is looked
        // up.
        assertTrue(host.runUntil(() -> MyAPP.getInstance().getCity() != null, 8000));
        // The region table stores city names without a trailing 市, so "上海市" becomes "上海" before
        // the query.
        String city = MyAPP.getInstance().getCity().replaceAll("市$", "");
        String regionId, pinyin;
        // Reads region_id and pinyin straight from the app's raw region database on disk, opened
        // read-only.
        try (SQLiteDatabase regions = SQLiteDatabase.openDatabase(new File("src/main/res/raw/regionlist").getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor row = regions.rawQuery("select region_id, pinyin from t_region where city = ?", new String[] {city})) {
            assertTrue(row.moveToFirst());
            regionId = row.getString(0);
            pinyin = row.getString(1);
        }
        // The weather is fetched by pinyin and then passed in the same extras that the screen
        // reads.
        JsonObject weather = new Gson().fromJson(get("rest/api/weather/get/?city=" + pinyin), JsonObject.class);
        // Baseline of weather requests, so the screen's own forecast request can be detected.
        long asked = AppHost.weatherRequests();
        // A detector in range that reports PM2.5 57, the number expected later in aqiText.
        AppHost.detectorInRange("MN-J21-W", "00:1A:7D:DA:21:0E").setPm25(57);

        WeatherActivity screen = host.startActivity(intent(WeatherActivity.class)
                .putExtra("temp", weather.get("temperature").getAsString())
                .putExtra("condition", weather.get("condition").getAsString())
                .putExtra("outdoor_pm2_5", weather.get("pm2_5").getAsString())
                .putExtra("region_id", regionId).putExtra("isconnect", false));
        assertEquals(weather.get("temperature").getAsString() + "°", text(screen.getWindow().getDecorView(), R.id.temperatureText));
        assertEquals("室外PM2.5 | " + weather.get("pm2_5").getAsString(), text(screen.getWindow().getDecorView(), R.id.pm25Text));
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.conditionContainer)).getChildCount());
        // Started with isconnect false, so the disconnected layout shows first.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.disconnected_layout).getVisibility());
        // The screen asks for the forecast of its region when it shows, and the backend answers its region id.
        assertTrue(host.runUntil(() -> AppHost.weatherRequests() > asked, 3000));
        assertTrue(host.runUntil(() -> "获取预报数据成功".equals(ShadowToast.getTextOfLatestToast()), 3000));

        // The detector in range is connected and its reading shows.
        assertTrue(host.runUntil(() -> "57".equals(text(screen.getWindow().getDecorView(), R.id.aqiText)), 15000));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.connected_layout).getVisibility());

        // Shared to WeChat, the screen keeps its share button for the next share.
        int shared = WXApiStandIn.requests.size();
        screen.findViewById(R.id.share_button).performClick();
        host.run(100);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.weichat).performClick();
        assertTrue(host.runUntil(() -> WXApiStandIn.requests.size() > shared, 5000));
        // The share button must still be shown after the share, ready for a later one.
        assertTrue(screen.findViewById(R.id.share_button).isShown());
    }

    @Test
    public void communityListsTheForumCategoriesAndOpensOne() throws Exception {
        // The categories are read from the "data" array of the backend's reply.
        JsonArray categories = new Gson().fromJson(get("rest/api/forum/category/get"), JsonObject.class).getAsJsonArray("data");
        FragmentActivity shell = host.startActivity(intent(FragmentActivity.class));
        CommunityFragment community = new CommunityFragment();
        shell.getSupportFragmentManager().beginTransaction().add(android.R.id.content, community).commitNow();
        ListView list = (ListView) community.getView().findViewById(R.id.commnity_activity_list);
        // Both checks are needed: the adapter holds every category, and at least one row has been
        // laid out.
        assertTrue(host.runUntil(() -> list.getAdapter().getCount() == categories.size() && list.getChildCount() > 0, 5000));
        JsonObject first = categories.get(0).getAsJsonObject();
        assertEquals(first.get("name").getAsString(), text(list.getChildAt(0), R.id.topic_name));
        assertTrue(host.runUntil(() -> community.getView().findViewById(R.id.community_coupon_banner_layout).getVisibility() == View.VISIBLE, 3000));

        list.getChildAt(0).findViewById(R.id.relative_layout).performClick();
        assertTrue(host.runUntil(() -> host.current(CommunityActivity.class) != null, 3000));
        Intent board = host.current(CommunityActivity.class).getIntent();
        assertEquals(first.get("id").getAsString(), board.getStringExtra("id"));
        // The board opens with the category id and a page URL ending in that id plus ".html".
        assertTrue(board.getStringExtra("url").endsWith("pages/community/" + first.get("id").getAsString() + ".html"));
    }

    @Test
    public void imagePickerListsTheGalleryAndReturnsThePickedPhoto() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/pm25.jpg");
        // Creates the camera folder under the mounted external storage before the JPEG is written.
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Adds the photo to the gallery that the picker lists.
        AppHost.putInGallery(photo);

        ImagePickActivity picker = host.startActivity(intent(ImagePickActivity.class));
        GridView grid = (GridView) picker.findViewById(R.id.imageGrid);
        // The grid shows two cells for the single photo, and the photo is the cell at index 1.
        assertTrue(host.runUntil(() -> grid.getAdapter() != null && grid.getChildCount() == 2, 5000));
        grid.getChildAt(1).findViewById(R.id.ImagePickView).performClick();
        host.run(100);
        // The counter shows picked over allowed, here one of one.
        assertEquals("1/1张", text(picker.getWindow().getDecorView(), R.id.txt_count));
        picker.findViewById(R.id.btn_confirm).performClick();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The result holds exactly the picked file's path in the "pic_paths" list.
        assertEquals(Arrays.asList(photo.getPath()), shadowOf(picker).getResultIntent().getStringArrayListExtra("pic_paths"));
    }

    // ---------------------------------------------------------------- helpers

    private static Intent intent(Class<? extends Activity> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Pans and zooms the map onto the marker, then taps it. */
    private static void tap(MapView mapView, Marker marker) {
        // Centring the camera on the marker at zoom 17 places it under the middle of the view,
        // where the touch lands.
        mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 17));
        float x = mapView.getWidth() / 2f, y = mapView.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart make a short tap rather than a long press.
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        // Returns the first attached fragment of the wanted type; its view is null if the fragment
        // has no view yet.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** A user registered straight at the backend replacement (SMS code, check, register). */
    private static void registered(String phone, String password) throws Exception {
        // Sends an SMS, confirms it with the code the backend recorded, then registers with
        // nickname "n"; the 201 check fails the test if registration is refused.
        post("rest/api/SMS/send/", "phone=" + phone);
        post("rest/api/SMS/check/", "phone=" + phone + "&code=" + AppHost.backend().lastSmsCode(phone));
        assertEquals(201, post("rest/api/register/", "phone=" + phone + "&password=" + password + "&nickname=n"));
    }

    private static String get(String path) throws Exception {
        AppHost.backend();
        // Reads the whole body as UTF-8; HttpURLConnection throws an IOException here for error
        // statuses, which fails the test.
        try (java.io.InputStream in = new URL("http://127.0.0.1:" + AppHost.PORT + "/" + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Returns only the status code, so callers can assert 200 or 201; the form is written exactly
     * as given, so callers must encode any values that need it.
     */
    private static int post(String path, String form) throws Exception {
        AppHost.backend();
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + AppHost.PORT + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return c.getResponseCode();
    }
}
