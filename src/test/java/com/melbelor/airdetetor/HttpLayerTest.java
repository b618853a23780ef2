package com.melbelor.airdetetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melbelor.airdetetor.net.UserRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's HTTP layer joined to the backend replacement: a refused request's failure text.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {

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
}
