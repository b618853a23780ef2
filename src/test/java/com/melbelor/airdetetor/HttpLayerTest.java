package com.melbelor.airdetetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.melbelor.airdetetor.activity.MainActivity;
import com.melbelor.airdetetor.activity.WelcomeActivity2;
import com.melbelor.airdetetor.fragment.DiscoverFragment;
import com.melbelor.airdetetor.fragment.HotFragment;
import com.melbelor.airdetetor.fragment.NearbyFragment;
import com.melbelor.airdetetor.info.Business;
import com.melbelor.airdetetor.net.UserRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The app's HTTP layer joined to the backend replacement: the home pages' lists through UserRequest
 * (U.getUrl paths with and without a leading slash), and a refused request's failure text.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {

    @Test
    public void homePagesListThePlacesTheBackendComputed() {
        AppHost.setLocation(39.9087, 116.3975, "北京市", "北京", "东城区");
        AppHost host = new AppHost();
        host.launch();
        host.runUntil(() -> host.current(WelcomeActivity2.class) != null || host.current(MainActivity.class) != null, 5000);
        if (host.current(WelcomeActivity2.class) != null) {
            host.current(WelcomeActivity2.class).findViewById(R.id.wc_cannelreadbutton).performClick();
        }
        assertTrue(host.runUntil(() -> host.current(MainActivity.class) != null, 5000));
        MainActivity main = host.current(MainActivity.class);

        assertTrue(host.runUntil(() -> !rows(main, DiscoverFragment.class).isEmpty(), 8000));
        List<Business> discover = rows(main, DiscoverFragment.class);
        for (int i = 1; i < discover.size(); i++) {
            assertTrue("newest reading first", Integer.parseInt(discover.get(i - 1).getPublish_id())
                    > Integer.parseInt(discover.get(i).getPublish_id()));
        }

        main.findViewById(R.id.fragment1_tv).performClick();
        assertTrue(host.runUntil(() -> !rows(main, HotFragment.class).isEmpty(), 8000));
        main.findViewById(R.id.fragment5_tv).performClick();
        assertTrue(host.runUntil(() -> !rows(main, NearbyFragment.class).isEmpty(), 8000));
        List<Business> hot = rows(main, HotFragment.class);
        List<Business> nearby = rows(main, NearbyFragment.class);
        assertEquals("each place once", hot.size(), shopIds(hot).size());
        assertEquals("as many places", shopIds(hot).size(), shopIds(nearby).size());
        assertTrue("nearest place first, from the fix", Double.parseDouble(nearby.get(0).getDistance()) < 1);
    }

    @Test
    public void aRefusedRequestGivesTheAppsOwnFailureText() {
        AppHost host = new AppHost();
        host.launch();
        String[] result = new String[1];
        // The replacement has no weather for this city and refuses the request.
        UserRequest.getWeather("lasa", (ok, message, data) -> result[0] = ok + " " + message);
        assertTrue(host.runUntil(() -> result[0] != null, 5000));
        assertEquals("false 网络状态不佳，请稍后再试", result[0]);
    }

    private static List<Business> rows(MainActivity main, Class<? extends Fragment> page) {
        List<Business> rows = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            ListView list = page.isInstance(f) && f.getView() != null ? listIn(f.getView()) : null;
            ListAdapter adapter = list == null ? null : list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                Object item = adapter.getItem(i);
                if (item instanceof Business && ((Business) item).getShop_id() != null) {
                    rows.add((Business) item);
                }
            }
        }
        return rows;
    }

    private static HashSet<String> shopIds(List<Business> rows) {
        HashSet<String> ids = new HashSet<>();
        for (Business b : rows) {
            ids.add(b.getShop_id());
        }
        return ids;
    }

    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }
}
