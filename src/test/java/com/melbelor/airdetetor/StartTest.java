/*
 * Runs the app's start flows under Robolectric through AppHost, which launches the app, advances
 * time with run and runUntil, and returns the open screen of a class through current. The first
 * test sets a location and a detector, then launches with screen captures on. It waits for the
 * welcome pages and for the startup data in SharedPreferencesTool, then steps through the pages
 * and each main tab. The other tests launch twice and rely on what the first launch stored:
 * welcome pages and the usage tip appear once.
 */
package com.melbelor.airdetetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.melbelor.airdetetor.activity.MainActivity;
import com.melbelor.airdetetor.activity.WelcomeActivity2;
import com.melbelor.airdetetor.fragment.HomeFragment;
import com.melbelor.airdetetor.fragment.NewUserInforFragment;
import com.melbelor.airdetetor.fragment.ShopFragment;
import com.melbelor.airdetetor.fragment.TopicFragment;
import com.melbelor.airdetetor.utils.SharedPreferencesTool;
import com.melbelor.airdetetor.view.UserGuideDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import device.Detector;

/**
 * The start: the app from its launcher (startup data loaded and stored) through the welcome pages
 * to the main screen, its four tabs and the daily tip, each screen written to target/screens. The
 * README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstLaunchShowsWelcomePagesThenMainScreenWithItsTabs() {
        AppHost.setLocation(39.9087, 116.3975, "北京市", "北京", "东城区");
        // A detector in range; its reading and battery are the start's settings -Ddetector.pm25
        // and -Ddetector.battery.
        Detector detector = AppHost.detectorInRange("MN-AIR-0A", "00:1A:7D:DA:00:0A");
        // Integer.getInteger falls back to the default when the property is absent or not a
        // number, so a plain run reads 35 and 80 percent, not charging.
        detector.setPm25(Integer.getInteger("detector.pm25", 35));
        detector.setBattery(Integer.getInteger("detector.battery", 80), false);
        AppHost host = new AppHost().writeScreensTo(new File("target/screens"));
        host.launch();

        assertTrue("welcome pages on the first launch",
                host.runUntil(() -> host.current(WelcomeActivity2.class) != null, 5000));
        // The splash's startup requests were answered and stored.
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferencesTool store = SharedPreferencesTool.getInstance();
        // Every stored item must be non-null or non-empty before the condition turns true; the
        // three asserts after it also require contents inside the stored answers.
        assertTrue(host.runUntil(() -> store.loadSearchKeyword(app) != null && store.loadTopicKeyword(app) != null
                && store.loadDrawerDataInfo(app) != null && store.loadCarouselDataInfo(app) != null
                && !store.getStringUrl(app).isEmpty() && !store.loadPublishQuestions(app).isEmpty(), 5000));
        assertFalse(store.loadCarouselDataInfo(app).getResults().isEmpty());
        assertFalse(store.loadTopicKeyword(app).getLabels().isEmpty());
        assertFalse(store.loadSearchKeyword(app).getData().isEmpty());
        WelcomeActivity2 welcome = host.current(WelcomeActivity2.class);
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.wc_viewpager2);
        // Sets pages 1 through count minus one in turn, gives each 100 ms, then captures it; with
        // four pages that is three captures.
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page);
            host.run(100);
            host.screen(welcome);
        }
        View start = welcome.findViewById(R.id.wc_realreadbutton);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();

        assertTrue("main screen after the start button",
                host.runUntil(() -> host.current(MainActivity.class) != null, 5000));
        MainActivity main = host.current(MainActivity.class);
        // The waits after each tab differ: 3000 ms here, 1000 for topics, 500 for the user tab and
        // 300 otherwise, each given before capture and the visibility check.
        host.run(3000);
        host.screen(main);
        assertVisible(main, HomeFragment.class);

        main.findViewById(R.id.shop_tab).performClick();
        host.run(300);
        host.screen(main);
        assertVisible(main, ShopFragment.class);

        main.findViewById(R.id.topic_tab).performClick();
        host.run(1000);
        host.screen(main);
        assertVisible(main, TopicFragment.class);

        main.findViewById(R.id.user_tab).performClick();
        host.run(500);
        host.screen(main);
        assertVisible(main, NewUserInforFragment.class);

        main.findViewById(R.id.home_tab).performClick();
        host.run(300);
        assertVisible(main, HomeFragment.class);
    }

    @Test
    public void usageTipShowsOncePerDay() {
        AppHost host = new AppHost();
        host.launch();
        host.runUntil(() -> host.current(WelcomeActivity2.class) != null, 5000);
        host.current(WelcomeActivity2.class).findViewById(R.id.wc_cannelreadbutton).performClick();
        assertTrue(host.runUntil(() -> host.current(MainActivity.class) != null, 5000));
        // The tip is the newest dialog Robolectric recorded, and it must already be a showing
        // UserGuideDialog once the main screen appears.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof UserGuideDialog);
        assertTrue(tip.isShowing());
        tip.dismiss();

        AppHost again = new AppHost();
        again.launch();
        assertTrue(again.runUntil(() -> again.current(MainActivity.class) != null, 5000));
        // The second launch reaches MainActivity straight away; the latest dialog still being the
        // dismissed tip shows no new dialog was made.
        assertSame("no second tip the same day", tip, ShadowDialog.getLatestDialog());
    }

    @Test
    public void laterLaunchGoesStraightToTheMainScreen() {
        // The first launch stops at the welcome pages without pressing either button, yet the
        // second is expected to open MainActivity.
        AppHost first = new AppHost();
        first.launch();
        assertTrue(first.runUntil(() -> first.current(WelcomeActivity2.class) != null, 5000));

        AppHost second = new AppHost();
        second.launch();
        assertTrue(second.runUntil(() -> second.current(MainActivity.class) != null, 5000));
    }

    /**
     * Each fragment whose class is one of the four tabs must be visible only if it is the wanted
     * type, and found records that the wanted type was present. For example, checking ShopFragment
     * fails if a HomeFragment is still visible or no ShopFragment was added; null entries are
     * skipped.
     */
    private static void assertVisible(MainActivity main, Class<? extends Fragment> type) {
        Class<?>[] tabs = {HomeFragment.class, ShopFragment.class, TopicFragment.class, NewUserInforFragment.class};
        boolean found = false;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Class<?> tab : tabs) {
                if (f != null && f.getClass() == tab) {
                    assertEquals(tab.getSimpleName() + " shown", tab == type, f.isVisible());
                    found |= tab == type;
                }
            }
        }
        assertTrue(type.getSimpleName() + " added", found);
    }
}
