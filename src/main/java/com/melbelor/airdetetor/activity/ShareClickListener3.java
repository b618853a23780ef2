/*
 * Handles a tap in the publish-record share popup. It dismisses the popup and creates the WeChat
 * and Weibo helpers on first use. It then shares the item stored by PublishShareListener: the
 * friend target gets the tag view rendered as a picture, the weichat target gets title and text,
 * and Weibo gets picture, title, text and a download link. Each branch then reports the share with
 * its own statistics code through shareCallback.
 */
package com.melbelor.airdetetor.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.net.U;
import com.melbelor.airdetetor.net.UserRequest;
import com.melbelor.airdetetor.utils.BitmapUtil;
import com.melbelor.airdetetor.utils.WeiChat;
import com.melbelor.airdetetor.utils.Weibo;

/*
 * 分享点击
 * */
class ShareClickListener3 implements View.OnClickListener {

    final publishRecordActivity activity;

    ShareClickListener3(publishRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the popup closes for any tap, even on a view id that matches no
        // case.
        activity.sharePopup.dismiss();
        Bitmap bitmap = null;
        // The helpers live on the activity and are created lazily, so later shares reuse them and
        // Weibo is initialized only once.
        if (activity.weChat == null) {
            activity.weChat = new WeiChat(MyAPP.getInstance());
        }

        if (activity.weibo == null) {
            activity.weibo = Weibo.getInstance();
            activity.weibo.weiboInitialize(activity);
        }
        MyAPP.getInstance().setUpdateDone(false);
        switch (v.getId()) {
            case R.id.friend:
                // The code is set on the tag view before rendering, so it is part of the shared
                // bitmap; the Weibo branch does the same with its own code.
                activity.tagsView.setQrcode("CF_QRCSB_WXT_1");
                bitmap = BitmapUtil.getShareBitmap(activity.tagsView);
                MyAPP.getInstance().setLocationReady(true);
                activity.weChat.wechatShareByPicture(1, bitmap);
                UserRequest.shareStatistics("CF_QRCSB_WXT_0", activity.shareCallback);
                break;
            // This branch sends only title and text, with no bitmap, and passes a different first
            // argument than the picture share above.
            case R.id.weichat:
                MyAPP.getInstance().setLocationReady(false);
                activity.weChat.wechatShare(0, activity.pendingTitle, activity.shareText);
                UserRequest.shareStatistics("CF_URLSB_WXS_0", activity.shareCallback);
                break;
            case R.id.weibo:
                activity.tagsView.setQrcode("CF_URLSB_WB_1");
                bitmap = BitmapUtil.getShareBitmap(activity.tagsView);
                // The link carries b and u. For a guest it ends in ?b=CF_URLSB_WB_1&u=0, and for a
                // logged-in user the user's id replaces 0.
                String shareUrl = U.getUrl("/media_root/share/downloadpage/share2download.html") + "?b=CF_URLSB_WB_1" + "&u=";
                if (MyAPP.getInstance().loggedIn) {
                    shareUrl += MyAPP.getInstance().userId;
                } else {
                    shareUrl += "0";
                }
                activity.weibo.sendMessage(true, true, true, bitmap, activity.pendingTitle, activity.shareText, shareUrl);
                UserRequest.shareStatistics("CF_URLSB_WB_0 ", activity.shareCallback);
                break;
        }
    }
}
