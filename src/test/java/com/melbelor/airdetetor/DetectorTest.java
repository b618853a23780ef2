/*
 * Robolectric tests that drive the app's detector screens through AppHost. Each test puts a
 * detector in range, or switches Bluetooth on without one, then launches the app and gets to the
 * main screen through toMain. It then taps views and waits with host.runUntil, which gives each
 * condition a timeout in milliseconds. The registrations helper counts device-registration POSTs
 * in the backend's request log. Tests take a count before acting and compare against it, so
 * earlier requests in the log do not affect the result.
 */
package com.melbelor.airdetetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import com.cylevik.blemanagers.BleConnectManager;
import com.cylevik.blemanagers.CuspBluetoothCore;
import com.melbelor.airdetetor.activity.DeviceManagerActivity;
import com.melbelor.airdetetor.activity.MainActivity;
import com.melbelor.airdetetor.activity.NewLoginActivity;
import com.melbelor.airdetetor.activity.PublicActivityCopy;
import com.melbelor.airdetetor.activity.WelcomeActivity2;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.view.DeviceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import device.Detector;

/** The detector over BLE (jobs 21 and 27), with the detector stand-in in range of the phone. */
@RunWith(RobolectricTestRunner.class)
public class DetectorTest {

    @Test
    public void publishButtonConnectsTheDetectorShowsItsReadingsAndRegistersItOnce() {
        // The detector is placed in range before the app starts, so the publish screen's first
        // scan can already find it.
        Detector detector = AppHost.detectorInRange("MN-J21-7", "00:1A:7D:DA:21:07");
        detector.setPm25(42);
        detector.setBattery(76, false);
        AppHost host = new AppHost();
        MainActivity main = toMain(host);
        // Baseline taken before any tap; the later checks compare against it rather than zero.
        int registrations = registrations();

        main.findViewById(R.id.badge_icon).performClick();
        assertTrue(host.runUntil(() -> host.current(PublicActivityCopy.class) != null, 5000));
        PublicActivityCopy screen = host.current(PublicActivityCopy.class);
        // The long wait covers the scan, the connection and the first reading.
        assertTrue("PM2.5 shown", host.runUntil(() -> "42".equals(text(screen, R.id.tv_pm_value)), 15000));
        assertTrue("battery shown", host.runUntil(() -> "电量：76%".equals(text(screen, R.id.pm_barryTxt)), 5000));

        // Changing the reading after the connection is made checks that the screen keeps polling
        // the connected detector without reconnecting.
        detector.setPm25(118);
        assertTrue("the next poll shows the new reading",
                host.runUntil(() -> "118".equals(text(screen, R.id.tv_pm_value)), 6000));
        // The appraisal text follows the new reading of 118.
        assertEquals("中度污染", text(screen, R.id.tv_pm_appraise));
        // The first connection to an unknown detector adds exactly one registration request.
        assertEquals(registrations + 1, registrations());

        // Reopening creates a new screen instance; the wait requires it to differ from the old
        // one, so the check cannot pass on the screen just left.
        host.back(screen);
        main.findViewById(R.id.badge_icon).performClick();
        assertTrue(host.runUntil(() -> host.current(PublicActivityCopy.class) != null
                && host.current(PublicActivityCopy.class) != screen, 5000));
        PublicActivityCopy again = host.current(PublicActivityCopy.class);
        assertTrue("connected again", host.runUntil(() -> "118".equals(text(again, R.id.tv_pm_value)), 15000));
        // The count stays at baseline plus one after the second connection.
        assertEquals("a known detector is not registered again", registrations + 1, registrations());
    }

    @Test
    public void withNoDetectorInRangeThePublishScreenScansAgainUntilOneComes() {
        // Bluetooth is on but nothing is in range, so the first scan must end in the not-found
        // text.
        AppHost.bluetoothOn();
        AppHost host = new AppHost();
        MainActivity main = toMain(host);
        main.findViewById(R.id.badge_icon).performClick();
        assertTrue(host.runUntil(() -> host.current(PublicActivityCopy.class) != null, 5000));
        PublicActivityCopy screen = host.current(PublicActivityCopy.class);
        assertTrue(host.runUntil(() -> "没有发现设备...".equals(text(screen, R.id.tv_pm_appraise)), 6000));

        // The detector appears only after the screen has reported nothing, so reading 12 can only
        // come from a later scan.
        AppHost.detectorInRange("MN-J21-C", "00:1A:7D:DA:21:0C").setPm25(12);
        assertTrue("found by a later scan", host.runUntil(() -> "12".equals(text(screen, R.id.tv_pm_value)), 15000));
    }

    @Test
    public void deviceItemListsTheDetectorInRangeAndConnectsIt() {
        Detector detector = AppHost.detectorInRange("MN-J27-3", "00:1A:7D:DA:27:03");
        detector.setBattery(64, false);
        AppHost host = new AppHost();
        MainActivity main = toMain(host);
        // The device list sits behind a login, so the test opens the user tab and signs in first.
        main.findViewById(R.id.user_tab).performClick();
        host.run(300);
        main.findViewById(R.id.bt_login_login).performClick();
        assertTrue(host.runUntil(() -> host.current(NewLoginActivity.class) != null, 5000));
        NewLoginActivity login = host.current(NewLoginActivity.class);
        ((EditText) login.findViewById(R.id.et_new_login_username)).setText("13800000002");
        ((EditText) login.findViewById(R.id.et_new_login_password)).setText("123456");
        login.findViewById(R.id.bt_new_login).performClick();
        assertTrue("logged in", host.runUntil(() -> host.current(MainActivity.class) != null
                && MyAPP.getInstance().loggedIn, 10000));

        main.findViewById(R.id.mine_list_device).performClick();
        assertTrue(host.runUntil(() -> host.current(DeviceManagerActivity.class) != null, 5000));
        DeviceManagerActivity devices = host.current(DeviceManagerActivity.class);
        GridLayout grid = (GridLayout) devices.findViewById(R.id.gl_device_set);
        // One tile per detector in range; exactly one is expected here.
        assertTrue("the detector listed", host.runUntil(() -> grid.getChildCount() == 1, 6000));
        DeviceView tile = (DeviceView) grid.getChildAt(0);
        assertEquals("奥特曼", text(tile, R.id.tv_nick_name));

        tile.findViewById(R.id.bt_connect).performClick();
        // The connect button's text switches to the disconnect label once the connection is up.
        assertTrue("connected", host.runUntil(() -> "断开".equals(text(tile, R.id.bt_connect)), 6000));
        assertTrue("its battery", host.runUntil(() -> "电量64%".equals(text(tile, R.id.tv_battary_power)), 6000));

        // Left, the screen is no longer held by the app-wide BLE managers' listeners.
        host.back(devices);
        assertTrue(devices.isDestroyed());
        // Reflection reads private listener fields of the app-wide singletons; null means the
        // destroyed screen unregistered itself.
        assertNull(ReflectionHelpers.getField(CuspBluetoothCore.getInstance(devices), "mLeDeviceScanCallback"));
        assertNull(ReflectionHelpers.getField(BleConnectManager.getInstance(devices), "mConnectStateListener"));
    }

    /**
     * Launches the app and returns the main screen, pressing the welcome screen's skip button if
     * that screen shows first. The first wait is not asserted because either screen ends it; only
     * reaching the main screen is checked.
     */
    static MainActivity toMain(AppHost host) {
        host.launch();
        host.runUntil(() -> host.current(WelcomeActivity2.class) != null || host.current(MainActivity.class) != null, 5000);
        if (host.current(WelcomeActivity2.class) != null) {
            host.current(WelcomeActivity2.class).findViewById(R.id.wc_cannelreadbutton).performClick();
        }
        assertTrue(host.runUntil(() -> host.current(MainActivity.class) != null, 5000));
        return host.current(MainActivity.class);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Overload for views inside a tile, such as a grid child, rather than a whole activity.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Counts log entries equal to the exact registration request string; the stream's long count
     * is cast to int.
     */
    static int registrations() {
        return (int) AppHost.backend().requests().stream().filter("POST /rest/api/devices"::equals).count();
    }
}
