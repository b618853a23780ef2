/*
 * Robolectric tests that drive the app's UI from launch to the detector screen, a photo, the
 * publish form and the red-envelope screens, then check what the screens, toasts and Discover list
 * show. Each test starts through camera or balanceOf. These call start and, when a phone is given,
 * logIn. photo then opens the publish screen, and newPlace, listedPlace, type and answerAll fill
 * it in. The app runs in the AppHost, which the tests poll through runUntil with a timeout in
 * milliseconds. main holds the MainActivity that start found, so logIn and discovered can only run
 * after start. await, discovered, listIn, texts and text read results back out of the view tree.
 */
package com.melbelor.airdetetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melbelor.airdetetor.activity.AddressSelectActivity;
import com.melbelor.airdetetor.activity.DrawerActivity;
import com.melbelor.airdetetor.activity.ImagePickActivity;
import com.melbelor.airdetetor.activity.MainActivity;
import com.melbelor.airdetetor.activity.NewLoginActivity;
import com.melbelor.airdetetor.activity.NewLoginDialogActivity;
import com.melbelor.airdetetor.activity.PublicActivityCopy;
import com.melbelor.airdetetor.activity.PublishDateActivity;
import com.melbelor.airdetetor.activity.RedPacketsActivity;
import com.melbelor.airdetetor.activity.RedbagDetailActivity;
import com.melbelor.airdetetor.activity.WelcomeActivity2;
import com.melbelor.airdetetor.fragment.DiscoverFragment;
import com.melbelor.airdetetor.info.Business;
import com.melbelor.airdetetor.utils.SharedPreferencesTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import device.Detector;

/**
 * Photo and publish a reading (jobs 22, 23, 25 and 26): from the connected detector screen a photo
 * by the camera, the place, its type and the questionnaire, the text, the publish, the red envelope
 * it earns and the list of my red envelopes.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    /**
     * JUnit creates a new PublishTest for each test method, so each test has its own host and its
     * own main.
     */
    private final AppHost host = new AppHost();
    /**
     * Null until start sets it; logIn, balanceOf, camera and discovered all read it.
     */
    private MainActivity main;

    @Test
    public void aPhotoFromTheCameraOpensThePublishScreenWithIt() {
        // A null phone keeps the app logged out; 42 is the reading the detector screen must show
        // before the shutter is tapped.
        PublishDateActivity publish = photo(camera(null, "MN-P22-1", "00:1A:7D:DA:22:01", 42));

        Bitmap shown = ((BitmapDrawable) ((ImageView) publish.findViewById(R.id.img_photo)).getDrawable()).getBitmap();
        // The bitmap inside the drawable is measured, not the ImageView, so the 1080 by 1080 size
        // is that of the image the screen holds.
        assertEquals("cropped to the square the app publishes", 1080, shown.getWidth());
        assertEquals(1080, shown.getHeight());
        // The expected text is the three names camera passes to AppHost.setLocation, joined with
        // no separator: 北京市 + 北京 + 东城区.
        assertEquals("北京市北京东城区", text(publish, R.id.tv_location));
    }

    @Test
    public void aPhotoFromTheGalleryOpensThePublishScreenWithIt() throws Exception {
        PublicActivityCopy camera = camera(null, "MN-P22-2", "00:1A:7D:DA:22:02", 42);
        // A picture in the phone's gallery, as the media store lists it.
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/p22.jpg");
        // FileOutputStream cannot create missing folders, so DCIM/Camera is made before the stream
        // opens.
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 640 by 480 JPEG, so the width of 640 checked at the end tells this picture apart
            // from the camera's 1080 square.
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        AppHost.putInGallery(picture);

        camera.findViewById(R.id.ibPickPic).performClick();
        ImagePickActivity picker = await(ImagePickActivity.class);
        GridView grid = (GridView) picker.findViewById(R.id.imageGrid);
        // Waits until the grid holds more than one cell, then taps the last cell, where the test
        // expects the new picture.
        assertTrue(host.runUntil(() -> grid.getChildCount() > 1, 5000));
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.ImagePickView).performClick();
        picker.findViewById(R.id.btn_confirm).performClick();

        PublishDateActivity publish = await(PublishDateActivity.class);
        Bitmap shown = ((BitmapDrawable) ((ImageView) publish.findViewById(R.id.img_photo)).getDrawable()).getBitmap();
        // A width of 640 shows the picked gallery file reached the publish screen and was not
        // replaced by a 1080 camera shot.
        assertEquals(640, shown.getWidth());
    }

    @Test
    public void aReadingIsPublishedAtANewPlaceAndListedInDiscover() {
        // Logged in as 13800000002 and read at 58, which the Discover entry must later report as
        // the string "58".
        PublishDateActivity publish = photo(camera("13800000002", "MN-P23-1", "00:1A:7D:DA:23:01", 58));
        newPlace(publish, "P23小馆");
        type(publish, "餐厅");
        answerAll(publish);
        ((EditText) publish.findViewById(R.id.edit_content)).setText("店里空气不错，推荐大家来吃");
        publish.findViewById(R.id.gridview_item_label).performClick();   // no sharing
        publish.findViewById(R.id.tv_ok).performClick();

        // Waits up to 10 s for the publish screen to finish before the toast and the Discover list
        // are read.
        assertTrue(host.runUntil(() -> publish.isFinishing(), 10000));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // discovered is polled because it returns null until the list holds an entry with this
        // shop name.
        assertTrue("listed in Discover", host.runUntil(() -> discovered("P23小馆") != null, 10000));
        Business reading = discovered("P23小馆");
        assertEquals("58", reading.getPM2_5());
        assertEquals("店里空气不错，推荐大家来吃", reading.getContent());
        assertEquals("餐厅", reading.getShop_category());
        // The uploaded image is fetched from the published URL and must still be 1080 wide.
        Bitmap photo = download(reading.getPublish_image_url());
        assertEquals(1080, photo.getWidth());
    }

    @Test
    public void withNoPlaceTheAppAsksForOneAndLoggedOutTheLoginDialogOpens() {
        PublishDateActivity publish = photo(camera(null, "MN-P23-2", "00:1A:7D:DA:23:02", 30));
        // Tapping publish before a place and a type are chosen must only show the toast that asks
        // for both.
        publish.findViewById(R.id.tv_ok).performClick();
        assertEquals("请在确认位置和选择类型后再提交~", ShadowToast.getTextOfLatestToast());

        // No type() call follows here; answerAll asserts that the publish screen already shows
        // questions for the listed place.
        listedPlace(publish, "西单大悦城");
        answerAll(publish);
        publish.findViewById(R.id.tv_ok).performClick();
        NewLoginDialogActivity dialog = await(NewLoginDialogActivity.class);
        dialog.findViewById(R.id.tv_dialog_secondary_link).performClick();
        host.run(300);
        ((EditText) dialog.findViewById(R.id.etLoginPhoneOrUsername)).setText("13800000002");
        ((EditText) dialog.findViewById(R.id.etLoginPassword)).setText("123456");
        // This login has to complete the publish that was held back: the test waits up to 15 s for
        // the publish screen itself to finish.
        dialog.findViewById(R.id.btLoginLogin).performClick();

        assertTrue("published once logged in", host.runUntil(() -> publish.isFinishing(), 15000));
        // Both conditions are checked in one poll, because the entry must exist and also carry the
        // reading of 30.
        assertTrue(host.runUntil(() -> discovered("西单大悦城") != null
                && "30".equals(discovered("西单大悦城").getPM2_5()), 10000));
    }

    @Test
    public void aReadingSharedToWeChatEarnsTheRedEnvelopeOfferedAtConnect() {
        // Logged in as 13800000003 with a reading of 76.
        PublicActivityCopy camera = camera("13800000003", "MN-P25-1", "00:1A:7D:DA:25:01", 76);
        // The detector screen must announce, in tv_radio, that sharing earns the envelope before
        // the photo is taken.
        assertTrue(host.runUntil(() -> "分享此条可得到此红包！".equals(text(camera, R.id.tv_radio)), 15000));
        PublishDateActivity publish = photo(camera);
        // The publish screen shows the envelope marker when the detector screen offered one.
        assertEquals(View.VISIBLE, publish.findViewById(R.id.tv_red_packet).getVisibility());
        listedPlace(publish, "北京饭店");
        answerAll(publish);
        publish.findViewById(R.id.tv_ok).performClick();   // shared to WeChat moments, the default

        RedPacketsActivity envelope = await(RedPacketsActivity.class);
        assertEquals("您获得一个首次发布红包", text(envelope, R.id.title_view));
        // The envelope screen must show 2.88 as the amount earned by this first publish.
        assertEquals("2.88", text(envelope, R.id.money_view));
        envelope.findViewById(R.id.ok_view).performClick();
        RedbagDetailActivity mine = await(RedbagDetailActivity.class);
        ListView list = (ListView) mine.findViewById(R.id.listview);
        // More than one row is needed because row 0 is a header, as the balance test's count of
        // three shows.
        assertTrue("my envelopes listed", host.runUntil(() -> list.getAdapter().getCount() > 1, 5000));
        // getView with a null convertView builds row 1 straight from the adapter, so it can be
        // read without being laid out.
        View newest = list.getAdapter().getView(1, null, list);
        assertEquals("新设备红包", ((TextView) newest.findViewById(R.id.rb_type)).getText().toString());
        assertEquals("2.88 元", ((TextView) newest.findViewById(R.id.item_content)).getText().toString());
    }

    @Test
    public void mineBalanceListsMyRedEnvelopes() {
        // The test expects this account to hold two envelopes, with 0.88 of them unclaimed.
        RedbagDetailActivity mine = balanceOf("13800000001");
        assertTrue(host.runUntil(() -> "共收到红包2 个未领金额0.88 元".equals(text(mine, R.id.count)), 5000));
        assertEquals("2.88元", text(mine, R.id.amount));
        ListView list = (ListView) mine.findViewById(R.id.listview);
        // Three rows: the header the adapter puts first, then one row per envelope.
        assertEquals("header and two envelopes", 3, list.getAdapter().getCount());
    }

    @Test
    public void mineBalanceWithNoRedEnvelopesShowsOnlyTheEmptyText() {
        // An account with no envelopes: once loading has ended, only the empty view shows.
        RedbagDetailActivity mine = balanceOf("13800000002");
        assertTrue(host.runUntil(() -> mine.findViewById(R.id.empty_view).isShown(), 5000));
        assertEquals(View.GONE, mine.findViewById(R.id.loading_view).getVisibility());
    }

    // ---------------------------------------------------------------- the way there

    /** From the launcher to the detector screen, connected and read twice, logged in as the phone
     *  given (or not at all). */
    private PublicActivityCopy camera(String phone, String detectorName, String address, int pm25) {
        // Set before launch; the publish screen later shows these names as its location text.
        AppHost.setLocation(39.9087, 116.3975, "北京市", "北京", "东城区");
        Detector detector = AppHost.detectorInRange(detectorName, address);
        // The first reading is one below pm25, so two different values can be waited for in turn;
        // for pm25 = 42 the screen shows 41, then 42.
        detector.setPm25(pm25 - 1);
        detector.setBattery(80, false);
        start();
        if (phone != null) {
            logIn(phone);
        }
        // badge_icon on the main screen opens the detector screen.
        main.findViewById(R.id.badge_icon).performClick();
        PublicActivityCopy camera = await(PublicActivityCopy.class);
        // The first reading: 41 when pm25 is 42.
        assertTrue(host.runUntil(() -> String.valueOf(pm25 - 1).equals(text(camera, R.id.tv_pm_value)), 15000));
        // The new value gives a second reading that can be told apart from the first.
        detector.setPm25(pm25);
        // The next reading, after the battery's: the shutter is open from then on.
        assertTrue(host.runUntil(() -> String.valueOf(pm25).equals(text(camera, R.id.tv_pm_value)), 15000));
        return camera;
    }

    /** From the launcher to the Mine tab's balance, logged in as the phone given. */
    private RedbagDetailActivity balanceOf(String phone) {
        start();
        logIn(phone);
        // mine_list_account on the Mine tab opens the red-envelope balance.
        main.findViewById(R.id.mine_list_account).performClick();
        return await(RedbagDetailActivity.class);
    }

    private void start() {
        host.launch();
        // The result is not asserted: either the welcome screen or main may come first, and the
        // await below still requires main.
        host.runUntil(() -> host.current(WelcomeActivity2.class) != null || host.current(MainActivity.class) != null, 5000);
        if (host.current(WelcomeActivity2.class) != null) {
            // The welcome screen is skipped when it shows.
            host.current(WelcomeActivity2.class).findViewById(R.id.wc_cannelreadbutton).performClick();
        }
        main = await(MainActivity.class);
        // The drawer may or may not appear; the test waits 2.5 s for it, and if it comes, closes
        // it and requires main to be current again.
        if (host.runUntil(() -> host.current(DrawerActivity.class) != null, 2500)) {
            host.current(DrawerActivity.class).findViewById(R.id.icon_close).performClick();
            assertTrue(host.runUntil(() -> host.current() == main, 2000));
        }
    }

    private void logIn(String phone) {
        // A 300 ms host.run separates the tab tap from the tap on the login button.
        main.findViewById(R.id.user_tab).performClick();
        host.run(300);
        main.findViewById(R.id.bt_login_login).performClick();
        NewLoginActivity login = await(NewLoginActivity.class);
        ((EditText) login.findViewById(R.id.et_new_login_username)).setText(phone);
        ((EditText) login.findViewById(R.id.et_new_login_password)).setText("123456");
        login.findViewById(R.id.bt_new_login).performClick();
        // The user's info is in: fetched after the login and stored (the app's user object is
        // shared, so what an earlier login left in it does not count).
        assertTrue("Mine tab shows the user", host.runUntil(() -> host.current() == main
                && !main.findViewById(R.id.bt_login_login).isShown()
                && SharedPreferencesTool.getInstance().getUser(main) != null
                && phone.equals(SharedPreferencesTool.getInstance().getUser(main).phone), 10000));
    }

    private PublishDateActivity photo(PublicActivityCopy camera) {
        // Called only with a screen returned by camera, which has already shown the second
        // reading.
        camera.findViewById(R.id.ib_catchPic).performClick();
        PublishDateActivity publish = await(PublishDateActivity.class);
        // Asserts only that a drawable is set; the callers check its size.
        assertNotNull("the photo shown", ((ImageView) publish.findViewById(R.id.img_photo)).getDrawable());
        return publish;
    }

    /** A place the list does not have: its name typed, then the hint that offers it tapped. */
    private void newPlace(PublishDateActivity publish, String name) {
        AddressSelectActivity places = places(publish);
        ((EditText) places.findViewById(R.id.edit_address_input)).setText(name);
        View add = places.findViewById(R.id.txt_address_hint);
        // The 100 ms run comes before the check; a hint that is visible but has zero width fails
        // it.
        host.run(100);
        assertTrue("the add-a-place hint can be seen", add.isShown() && add.getWidth() > 0);
        add.performClick();
        // Tapping the hint must return to the publish screen with the typed name as the shop name.
        assertTrue(host.runUntil(() -> host.current() == publish, 5000));
        assertEquals(name, text(publish, R.id.tv_shop_name));
    }

    private void listedPlace(PublishDateActivity publish, String name) {
        AddressSelectActivity places = places(publish);
        ListView list = (ListView) places.findViewById(R.id.listview_address);
        // Every row whose text contains the name is clicked, not just the first; if none matches,
        // nothing is clicked and the wait below fails.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(name)) {
                // The row's position is passed as both the position and the id.
                list.performItemClick(row, i, i);
            }
        }
        assertTrue(host.runUntil(() -> host.current() == publish, 5000));
        assertEquals(name, text(publish, R.id.tv_shop_name));
    }

    private AddressSelectActivity places(PublishDateActivity publish) {
        publish.findViewById(R.id.tv_shop_name).performClick();
        AddressSelectActivity places = await(AddressSelectActivity.class);
        ListView list = (ListView) places.findViewById(R.id.listview_address);
        // Waits until at least one nearby place is listed, which newPlace and listedPlace both
        // need before they act.
        assertTrue("places nearby", host.runUntil(() -> list.getAdapter().getCount() > 0, 5000));
        return places;
    }

    /** The type of a new place, from the grid of the questionnaire's types. */
    private void type(PublishDateActivity publish, String type) {
        publish.findViewById(R.id.tv_select_shop).performClick();
        // The type grid lives in a PopupWindow, so it is reached through Robolectric's latest
        // popup rather than through the activity's views.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = (GridView) popup.getContentView().findViewById(R.id.publish_select_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            // Each cell is cast to a TextView itself, and a cell whose text equals the type is
            // clicked.
            if (type.equals(((TextView) cell).getText().toString())) {
                grid.performItemClick(cell, i, i);
            }
        }
        host.run(300);
    }

    /** Every question of the place's type answered: a two-way switch tapped, a three-way one slid to
     *  its right end. */
    private void answerAll(PublishDateActivity publish) {
        ViewGroup questions = (ViewGroup) publish.findViewById(R.id.select_view);
        assertTrue("questions of the type", questions.getChildCount() > 0);
        for (int i = 0; i < questions.getChildCount(); i++) {
            // Each question row holds both kinds of switch; a visible two-way switch is tapped,
            // and otherwise the three-way one is dragged.
            View two = questions.getChildAt(i).findViewById(R.id.slideSwitch);
            if (two.getVisibility() == View.VISIBLE) {
                two.performClick();
            } else {
                View three = questions.getChildAt(i).findViewById(R.id.selectSlideSwitch);
                // The drag starts at x 5 and moves right by the switch's full width; for a 300 px
                // switch it runs from x 5 to x 305 within 100 ms.
                long t = SystemClock.uptimeMillis();
                three.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
                three.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 5 + three.getWidth(), 5, 0));
                three.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 5 + three.getWidth(), 5, 0));
            }
            // 400 ms after each answer before the next row is handled.
            host.run(400);
        }
    }

    private <T extends Activity> T await(Class<T> type) {
        // Waits up to 8 s, then returns host.current(type); the failure message names the activity
        // that never opened.
        assertTrue(type.getSimpleName() + " opened", host.runUntil(() -> host.current(type) != null, 8000));
        return host.current(type);
    }

    /** The newest reading of the place in the Discover list, or null. */
    private Business discovered(String place) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only a DiscoverFragment that has a view is searched, through the first ListView that
            // listIn finds in it.
            ListView list = f instanceof DiscoverFragment && f.getView() != null ? listIn(f.getView()) : null;
            ListAdapter adapter = list == null ? null : list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                Object item = adapter.getItem(i);
                // Items that are not Business, such as headers, are skipped, and the first match
                // in list order is returned.
                if (item instanceof Business && place.equals(((Business) item).getShop_name())) {
                    return (Business) item;
                }
            }
        }
        return null;
    }

    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // Depth-first, in child order; the loop condition is false for a view that is not a group,
        // so such a leaf returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    private static Bitmap download(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (java.io.IOException e) {
            // An IOException becomes an AssertionError that carries the URL, so the test fails
            // without declaring throws.
            throw new AssertionError(url, e);
        }
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        // Each child's text is followed by a newline: a row holding text views A and B gives
        // "A\nB\n", so contains finds the name in any of them.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i))).append('\n');
        }
        return all.toString();
    }

    private static String text(Activity activity, int id) {
        // The cast throws if the id names a view that is not a TextView, and getText throws if no
        // view has the id.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
