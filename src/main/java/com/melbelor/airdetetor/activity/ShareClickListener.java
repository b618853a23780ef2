/*
 * Handles the share dialog's three buttons. It dismisses the dialog and creates the WeiChat and
 * Weibo helpers on first use. It then shares a generated picture, a text link, or a picture with
 * title, text and link, and reports each share through UserRequest.shareStatistics with the
 * activity's shareSourceId. Any other id only dismisses the dialog and resets the update flag.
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

class ShareClickListener implements View.OnClickListener {
        final CommentActivity activity;

        ShareClickListener(CommentActivity activity){
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.shareDialog.dismiss();
            // Each helper is created once and kept on the activity, so later clicks reuse it;
            // Weibo is given the activity through weiboInitialize before its first use.
            if(activity.weChat == null){
                activity.weChat = new WeiChat(MyAPP.getInstance());
            }
            if(activity.weibo == null){
                activity.weibo = Weibo.getInstance();
                activity.weibo.weiboInitialize(activity);
            }
            MyAPP.getInstance().setUpdateDone(false);
            switch (v.getId()){
                case R.id.share_weichat:
                    // The qrcode value is set on shareInfo before getShareBitmap is given that
                    // object.
                    activity.shareInfo.setQrcode("CF_QRCSB_WXT_1");
                    Bitmap bitmapW = BitmapUtil.getShareBitmap(activity.shareInfo);
                    // The picture branch sets the app-wide location-ready flag to true and the
                    // text branch sets it to false, so the flag reflects the branch chosen last.
                    MyAPP.getInstance().setLocationReady(true);
                    activity.weChat.wechatShareByPicture(1, bitmapW);
                    UserRequest.shareStatistics("CF_QRCSB_WXT_0", activity.shareSourceId);
                    break;
                case R.id.share_ring:
                    MyAPP.getInstance().setLocationReady(false);
                    activity.weChat.wechatShare(0, activity.shareTitle, activity.shareText);
                    UserRequest.shareStatistics("CF_URLSB_WXS_0", activity.shareSourceId);
                    break;
                case R.id.share_wb:
                    activity.shareInfo.setQrcode("CF_URLSB_WB_1");
                    Bitmap bitmapShare = BitmapUtil.getShareBitmap(activity.shareInfo);
                    // The u parameter carries the user's id when logged in and "0" otherwise.
                    String shareUrl =  U.getUrl("/media_root/share/downloadpage/share2download.html") + "?b=CF_URLSB_WB_1&u=";
                    if (MyAPP.getInstance().loggedIn) {
                        shareUrl = shareUrl + MyAPP.getInstance().userId;
                    } else {
                        shareUrl = shareUrl + "0";
                    }

                    // Picture, title, text and the built link go out in one Weibo message; the
                    // three true flags are passed unchanged.
                    activity.weibo.sendMessage(true, true, true, bitmapShare, activity.shareTitle, activity.shareText, shareUrl);
                    UserRequest.shareStatistics("CF_URLSB_WB_0 ", activity.shareSourceId);
                    break;
                default:break;
            }
        }
    }
