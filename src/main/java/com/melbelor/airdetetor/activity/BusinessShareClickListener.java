/*
 * Handles taps on the share popup of BusinessInfoActivity: it closes the popup, creates the WeChat
 * and Weibo helpers on the activity if they are missing, then shares to WeChat Moments, a WeChat
 * friend or Weibo according to the tapped view's id. The Moments and Weibo branches first set a QR
 * code string on activity.tagsView and render that view to a bitmap, and each of the three
 * branches reports a share statistic through the activity's commentCallback.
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

class BusinessShareClickListener implements View.OnClickListener
{
	final BusinessInfoActivity activity;
	
	BusinessShareClickListener(BusinessInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sharePopup.dismiss();
		// The helpers are stored on the activity, so only the first tap creates them and runs
		// weiboInitialize; later taps reuse them.
		if (activity.weChat == null) {
			activity.weChat = new WeiChat(MyAPP.getInstance());
		}
		if (activity.weibo == null) {
			activity.weibo = Weibo.getInstance();
			activity.weibo.weiboInitialize(activity);
		}
		MyAPP.getInstance().setUpdateDone(false);
		switch (v.getId()) {
		case R.id.friend:// 微信朋友圈
			activity.tagsView.setQrcode("CF_QRCSB_WXT_1");
			// setQrcode runs before getShareBitmap so the rendered picture already carries the new
			// code.
			Bitmap bitmap = BitmapUtil.getShareBitmap(activity.tagsView);
			MyAPP.getInstance().setLocationReady(true);
			activity.weChat.wechatShareByPicture(1, bitmap);
			UserRequest.shareStatistics("CF_QRCSB_WXT_0",
					activity.commentCallback);
			break;
		case R.id.weichat:// 微信好友
			MyAPP.getInstance().setLocationReady(false);
			activity.weChat.wechatShare(0, activity.shareContent,
					activity.shareTitle);
			UserRequest.shareStatistics("CF_URLSB_WXS_0",
					activity.commentCallback);
			break;
		case R.id.weibo:// 微博
			activity.tagsView.setQrcode("CF_URLSB_WB_1");
			Bitmap b2 = BitmapUtil.getShareBitmap(activity.tagsView);
			String url = U
					.getUrl("/media_root/share/downloadpage/share2download.html")
					+ "?b=CF_URLSB_WB_1" + "&u=";
			// Logged-out users get 0 as the u value, so the link always ends with a u parameter,
			// e.g. "...&u=0".
			if (MyAPP.getInstance().loggedIn) {
				url += MyAPP.getInstance().userId;
			} else {
				url += 0;
			}

			activity.weibo.sendMessage(true, true, true, b2, activity.shareContent,
					activity.shareTitle, url);
			UserRequest.shareStatistics("CF_URLSB_WB_0 ",
					activity.commentCallback);
			break;
		default:
			break;
		}
			
	}
}
