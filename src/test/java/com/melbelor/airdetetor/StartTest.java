package com.melbelor.airdetetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.melbelor.airdetetor.activity.MainActivity;
import com.melbelor.airdetetor.activity.WelcomeActivity2;
import com.melbelor.airdetetor.fragment.HomeFragment;
import com.melbelor.airdetetor.fragment.NewUserInforFragment;
import com.melbelor.airdetetor.fragment.ShopFragment;
import com.melbelor.airdetetor.fragment.TopicFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start: the app from its launcher through the welcome pages to the main screen and its four
 * tabs, each screen written to target/screens. The README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    @Test
    public void firstLaunchShowsWelcomePagesThenMainScreenWithItsTabs() {
        AppHost.setLocation(39.9087, 116.3975, "北京市", "北京", "东城区");
        AppHost host = new AppHost().writeScreensTo(new File("target/screens"));
        host.launch();

        assertTrue("welcome pages on the first launch",
                host.runUntil(() -> host.current(WelcomeActivity2.class) != null, 5000));
        WelcomeActivity2 welcome = host.current(WelcomeActivity2.class);
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.wc_viewpager2);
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
    public void laterLaunchGoesStraightToTheMainScreen() {
        AppHost first = new AppHost();
        first.launch();
        assertTrue(first.runUntil(() -> first.current(WelcomeActivity2.class) != null, 5000));

        AppHost second = new AppHost();
        second.launch();
        assertTrue(second.runUntil(() -> second.current(MainActivity.class) != null, 5000));
    }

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
