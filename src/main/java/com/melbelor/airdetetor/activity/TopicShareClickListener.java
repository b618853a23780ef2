/*
 * Handles taps on the topic share popup: closes it, creates the WeChat and Weibo helpers on
 * TopicInfoActivity if missing, sets two application flags, then shares the topic link to WeChat
 * Moments, a WeChat friend or Weibo. Each of the three branches builds an event code from openFrom
 * and a two-digit topic id, stores the code ending in S2 as the application's user token, shares a
 * URL from buildUrl, and reports the code ending in S1 as a share statistic.
 */
package com.melbelor.airdetetor.activity;

import android.graphics.BitmapFactory;
import android.view.View;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.net.UserRequest;
import com.melbelor.airdetetor.utils.WeiChat;
import com.melbelor.airdetetor.utils.Weibo;

class TopicShareClickListener implements View.OnClickListener
{
	final TopicInfoActivity activity;
	
	TopicShareClickListener(TopicInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sharePopup.dismiss();
		if (activity.weiChat == null) {
			activity.weiChat = new WeiChat(MyAPP.getInstance());
		}
		if (activity.weibo == null) {
			activity.weibo = Weibo.getInstance();
			activity.weibo.weiboInitialize(activity);
		}

		MyAPP.getInstance().setUpdateDone(true);
		MyAPP.getInstance().setLocationReady(false);
		switch (v.getId()) {
		case R.id.friend:// 微信朋友圈
			String str1 = "" + activity.topicId;
			// Ids below 10 get a leading zero: with openFrom 5 and topicId 7 the token is
			// "AS_A50721S2" and the statistic "AS_A50721S1".
			if (activity.topicId < 10) {
				str1 = "0" + activity.topicId;
			}
			MyAPP.getInstance().setUserToken(
					"AS_A" + activity.openFrom + str1 + "21S2");
			String url2 = activity.buildUrl(activity.url, activity.openFrom,
					activity.topicId, "2", "1", "S1", "1");
			activity.weiChat.wechatShareByUrl(1, url2, activity.topicName,
					activity.bitmap);
			UserRequest.shareStatistics("AS_A" + activity.openFrom + str1
					+ "21S1", activity.shareCallback);
			break;
		case R.id.weichat:// 微信好友
			String str = "" + activity.topicId;
			if (activity.topicId < 10) {
				str = "0" + activity.topicId;
			}

			MyAPP.getInstance().setUserToken(
					"AS_A" + activity.openFrom + str + "11S2");

			String url = activity.buildUrl(activity.url, activity.openFrom,
					activity.topicId, "1", "1", "S1", "1");
			activity.weiChat.wechatShareByUrl(0, url, activity.topicName,
					activity.bitmap);

			UserRequest.shareStatistics("AS_A" + activity.openFrom + str
					+ "11S1", activity.shareCallback);

			break;
		case R.id.weibo:// 微博
			String str2 = "" + activity.topicId;
			if (activity.topicId < 10) {
				str2 = "0" + activity.topicId;
			}
			MyAPP.getInstance().setUserToken(
					"AS_A" + activity.openFrom + str2 + "31S2");
			// buildUrl's fourth argument is "1", "2" or "3" per channel, the same digit that
			// follows the topic id in that branch's event codes.
			String url3 = activity.buildUrl(activity.url, activity.openFrom,
					activity.topicId, "3", "1", "S1", "1");
			// A missing cover falls back to the icon_logo resource, which then stays in
			// activity.bitmap for later shares.
			if (activity.bitmap == null) {
				activity.bitmap = BitmapFactory.decodeResource(
						activity.getResources(), R.drawable.icon_logo);
			}
			// Weibo recycles the bitmap it is given, so it gets a copy of the cover.
			activity.weibo.sendMessage(true, true, true,
					activity.bitmap.copy(activity.bitmap.getConfig(), false), null, activity.topicName, url3);
			UserRequest.shareStatistics("AS_A" + activity.openFrom + str2
					+ "31S1", activity.shareCallback);

			break;
		default:
			break;
		}
	}
}
