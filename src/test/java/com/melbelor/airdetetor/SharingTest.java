/*
 * Robolectric tests that open the share popup from a Discover card or a topic article, tap a
 * target, and check three things: the toast, the last request recorded in WXApiStandIn.requests or
 * WeiboShareStandIn.requests, and how many share-statistics POSTs the backend received. startMain
 * brings the app to the main screen. discoverCard and firstCard find a card backed by a Business,
 * and openSharePopup taps its share button and returns Robolectric's latest popup. The request
 * lists and WXApiStandIn.nextErrCode are static, so the tests compare against counts taken before
 * sharing, not against absolute sizes.
 */
package com.melbelor.airdetetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melbelor.airdetetor.activity.DrawerActivity;
import com.melbelor.airdetetor.activity.MainActivity;
import com.melbelor.airdetetor.activity.TopicInfoActivity;
import com.melbelor.airdetetor.activity.WelcomeActivity2;
import com.melbelor.airdetetor.fragment.DiscoverFragment;
import com.melbelor.airdetetor.info.Business;
import com.sina.weibo.sdk.api.share.WeiboShareStandIn;
import com.sina.weibo.sdk.api.share.j;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXApiStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing to WeChat and Weibo from the app's share popup (SelectPicPopupWindow), the services'
 * answers shown by the app, and the share statistics the backend replacement counts.
 */
@RunWith(RobolectricTestRunner.class)
public class SharingTest {

    @Test
    public void placeCardSharedToWeChatFriendsAndToWeibo() {
        AppHost host = new AppHost();
        MainActivity main = startMain(host);
        View card = discoverCard(host, main);
        Business place = item(card);

        // The count before sharing; the later waits look for this value plus one and plus two.
        int counted = shareStatistics();
        PopupWindow popup = openSharePopup(host, card);
        // weichat sends to a WeChat chat, so the request's scene must be WXSceneSession and its
        // media a web page.
        popup.getContentView().findViewById(R.id.weichat).performClick();
        assertTrue(host.runUntil(() -> "微信分享成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        SendMessageToWX.Req wx = (SendMessageToWX.Req) last(WXApiStandIn.requests);
        assertEquals(SendMessageToWX.Req.WXSceneSession, wx.scene);
        assertEquals(place.getContent(), wx.message.description);
        // The link must carry the card's publish id followed by another parameter, hence the
        // trailing &.
        assertTrue(((WXWebpageObject) wx.message.mediaObject).webpageUrl
                .contains("share/jianceyi/index.html?id=" + place.getPublish_id() + "&"));
        assertTrue(wx.message.thumbData.length > 0);
        // One more share-statistics POST for this share.
        assertTrue(host.runUntil(() -> shareStatistics() == counted + 1, 5000));

        popup = openSharePopup(host, card);
        popup.getContentView().findViewById(R.id.weibo).performClick();
        assertTrue(host.runUntil(() -> "微博分享成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        j weibo = (j) last(WeiboShareStandIn.requests);
        assertEquals(place.getContent(), weibo.b.a.g);
        assertTrue("the card's picture", weibo.b.b.imageData.length > 0);
        assertTrue(weibo.b.c.a.contains("share2download.html?b=CF_URLSB_WB_1&u="));
        // The Weibo share adds a second POST on top of the WeChat one.
        assertTrue(host.runUntil(() -> shareStatistics() == counted + 2, 5000));
        assertTrue("the main screen took Weibo's answer", host.current() == main);
    }

    @Test
    public void cancelledWeChatShareShowsTheCancelText() {
        AppHost host = new AppHost();
        MainActivity main = startMain(host);
        View card = discoverCard(host, main);
        int sent = WXApiStandIn.requests.size();
        // Set before the tap, so the WeChat answer to this share is a user cancel.
        WXApiStandIn.nextErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // friend sends to moments: the scene is WXSceneTimeline and the media an image, not a web
        // page.
        openSharePopup(host, card).getContentView().findViewById(R.id.friend).performClick();
        assertTrue(host.runUntil(() -> "微信分享已取消".equals(ShadowToast.getTextOfLatestToast()), 5000));
        SendMessageToWX.Req moments = (SendMessageToWX.Req) last(WXApiStandIn.requests);
        // Even a cancelled share must have sent exactly one request.
        assertEquals(sent + 1, WXApiStandIn.requests.size());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
        assertTrue("the card's picture", ((WXImageObject) moments.message.mediaObject).imageData.length > 0);
    }

    @Test
    public void articleSharedToMomentsToWeiboAndToMomentsAgain() {
        AppHost host = new AppHost();
        MainActivity main = startMain(host);
        main.findViewById(R.id.topic_tab).performClick();
        // A one-element array lets the lambda store the row it finds for use after the wait.
        View[] row = new View[1];
        assertTrue(host.runUntil(() -> (row[0] = main.findViewById(R.id.relative_layout)) != null, 8000));
        String title = ((TextView) row[0].findViewById(R.id.adapter_title)).getText().toString();
        int counted = shareStatistics();
        row[0].performClick();
        assertTrue(host.runUntil(() -> host.current(TopicInfoActivity.class) != null, 5000));
        TopicInfoActivity article = host.current(TopicInfoActivity.class);

        article.findViewById(R.id.share).performClick();
        host.run(100);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.friend).performClick();
        assertTrue(host.runUntil(() -> "微信分享成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        SendMessageToWX.Req wx = (SendMessageToWX.Req) last(WXApiStandIn.requests);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, wx.scene);
        assertEquals(title, wx.message.title);
        // The link must have a numeric a, a b made of AS_A2, two digits and 21S1, and a u
        // parameter.
        assertTrue(((WXWebpageObject) wx.message.mediaObject).webpageUrl.matches("http.*\\?a=\\d+&b=AS_A2\\d\\d21S1&u=.*"));
        assertTrue(wx.message.thumbData.length > 0);
        // the article viewed, the share sent, the share done
        assertTrue(host.runUntil(() -> shareStatistics() == counted + 3, 5000));

        // Then to Weibo and to moments again: the cover stays whole for the next share.
        for (int target : new int[] {R.id.weibo, R.id.friend}) {
            // The two lists are summed because the target switches between Weibo and WeChat; each
            // round must add exactly one request.
            int sent = WXApiStandIn.requests.size() + WeiboShareStandIn.requests.size();
            article.findViewById(R.id.share).performClick();
            host.run(100);
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(target).performClick();
            assertTrue(host.runUntil(() -> WXApiStandIn.requests.size() + WeiboShareStandIn.requests.size() == sent + 1, 5000));
        }
        // The last WeChat request comes from the second share to moments, and its thumbnail must
        // still be non-empty.
        assertTrue(((SendMessageToWX.Req) last(WXApiStandIn.requests)).message.thumbData.length > 0);
    }

    static MainActivity startMain(AppHost host) {
        AppHost.setLocation(39.9087, 116.3975, "北京市", "北京", "东城区");
        host.launch();
        host.runUntil(() -> host.current(WelcomeActivity2.class) != null || host.current(MainActivity.class) != null, 5000);
        if (host.current(WelcomeActivity2.class) != null) {
            host.current(WelcomeActivity2.class).findViewById(R.id.wc_cannelreadbutton).performClick();
        }
        // Unlike PublishTest.start, this wait for main is asserted directly.
        assertTrue(host.runUntil(() -> host.current(MainActivity.class) != null, 5000));
        // The promo pop-up comes up over the home page a second later: close it.
        if (host.runUntil(() -> host.current(DrawerActivity.class) != null, 3000)) {
            host.current(DrawerActivity.class).findViewById(R.id.icon_close).performClick();
        }
        // Main is required again, whether or not the drawer came.
        assertTrue(host.runUntil(() -> host.current(MainActivity.class) != null, 3000));
        return host.current(MainActivity.class);
    }

    /** The first reading's card on the Discover page. */
    private static View discoverCard(AppHost host, MainActivity main) {
        View[] card = new View[1];
        // Polled for up to 8 s, since the Discover list may have no card yet.
        assertTrue(host.runUntil(() -> (card[0] = firstCard(main)) != null, 8000));
        return card[0];
    }

    private static View firstCard(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            ListView list = f instanceof DiscoverFragment && f.getView() != null ? listIn(f.getView()) : null;
            // Only children that are currently laid out are searched, through getChildCount, not
            // every item in the adapter.
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                // A child needs a body_share button and a Business item, which rules out header
                // rows.
                if (child.findViewById(R.id.body_share) != null && item(child) != null) {
                    return child;
                }
            }
        }
        return null;
    }

    private static Business item(View card) {
        // The card's parent is taken to be the ListView; getPositionForView maps the child back to
        // its adapter position.
        ListView list = (ListView) card.getParent();
        Object item = list.getItemAtPosition(list.getPositionForView(card));
        return item instanceof Business ? (Business) item : null;
    }

    private static PopupWindow openSharePopup(AppHost host, View card) {
        card.findViewById(R.id.body_share).performClick();
        host.run(100);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        return popup;
    }

    /**
     * Counts the recorded requests that start with POST and contain /sharestatistics, scanning the
     * whole list on each call.
     */
    private static int shareStatistics() {
        int n = 0;
        for (String r : AppHost.backend().requests()) {
            n += r.startsWith("POST ") && r.contains("/sharestatistics") ? 1 : 0;
        }
        return n;
    }

    private static <T> T last(java.util.List<T> list) {
        // Throws on an empty list; the tests call it only after a share request was sent.
        return list.get(list.size() - 1);
    }

    private static ListView listIn(View view) {
        // The same depth-first search as in PublishTest: the first ListView found, or null.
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
