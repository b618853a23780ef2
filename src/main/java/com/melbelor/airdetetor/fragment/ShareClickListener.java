/*
 * Handles taps in the Discover share popup. It closes the popup, creates the WeChat and Weibo
 * helpers on the fragment the first time they are needed, shares to the tapped target, and reports
 * a share statistic through the fragment's discoveryCallback. The picture and Weibo paths give the
 * fragment's tagsView a target-specific QR code and render it to a bitmap. The WeChat session path
 * sends the fragment's pendingTag and lastMessage instead. All state is kept on the fragment, so
 * helpers created here are reused on later taps.
 */
package com.melbelor.airdetetor.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.net.U;
import com.melbelor.airdetetor.net.UserRequest;
import com.melbelor.airdetetor.utils.BitmapUtil;
import com.melbelor.airdetetor.utils.WeiChat;
import com.melbelor.airdetetor.utils.Weibo;

/**
 * 描述:分享弹框点击事件<br>
 */
class ShareClickListener implements View.OnClickListener {
    final DiscoverFragment fragment;

    ShareClickListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed on every tap. Ids that match no case below still dismiss it and
        // still run the setup steps, but share nothing.
        fragment.picPopup.dismiss();
        // Each helper is created only while null and is then stored on the fragment. Weibo is
        // initialised with the activity just once, when it is created.
        if (fragment.weChat == null) {
            fragment.weChat = new WeiChat(MyAPP.getInstance());
        }
        if (fragment.weibo == null) {
            fragment.weibo = Weibo.getInstance();
            fragment.weibo.weiboInitialize(fragment.getActivity());
        }
        // This flag is cleared before each share, whatever target was chosen.
        MyAPP.getInstance().setUpdateDone(false);
        switch (v.getId()) {
            case R.id.friend:
                // The QR code is set before the view is captured on the next line, so the capture
                // happens after the change.
                fragment.tagsView.setQrcode("CF_QRCSB_WXT_1");
                Bitmap bitmap = BitmapUtil.getShareBitmap(fragment.tagsView);
                // The picture share sets the location-ready flag to true and the link share below
                // sets it to false, in each case before the helper is called.
                MyAPP.getInstance().setLocationReady(true);
                fragment.weChat.wechatShareByPicture(1, bitmap);
                UserRequest.shareStatistics("CF_QRCSB_WXT_0", fragment.discoveryCallback);
                break;
            case R.id.weichat:
                MyAPP.getInstance().setLocationReady(false);
                fragment.weChat.wechatShare(0, fragment.pendingTag, fragment.lastMessage);
                UserRequest.shareStatistics("CF_URLSB_WXS_0", fragment.discoveryCallback);
                break;
            case R.id.weibo:
                fragment.tagsView.setQrcode("CF_URLSB_WB_1");
                Bitmap bitmap1 = BitmapUtil.getShareBitmap(fragment.tagsView);
                // Logged out, the link ends in "?b=CF_URLSB_WB_1&u=0". Logged in, the user's
                // id follows "u=".
                String url = U.getUrl("/media_root/share/downloadpage/share2download.html") + "?b=CF_URLSB_WB_1&u=";
                if (MyAPP.getInstance().loggedIn) {
                    url += MyAPP.getInstance().userId;
                } else {
                    url += "0";
                }
                fragment.weibo.sendMessage(true, true, true, bitmap1, fragment.pendingTag, fragment.lastMessage, url);
                UserRequest.shareStatistics("CF_URLSB_WB_0", fragment.discoveryCallback);
                break;
        }

    }
}
