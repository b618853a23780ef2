/*
 * Handles a choice in the settings share popup. It closes the popup and creates the WeChat and
 * Weibo helpers on first use. It then shares the download-page link with the app title to WeChat
 * moments or a WeChat friend, or to Weibo with a bundled icon.
 */
package com.melbelor.airdetetor.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.net.U;
import com.melbelor.airdetetor.utils.WeiChat;
import com.melbelor.airdetetor.utils.Weibo;

class SettingShareClickListener implements View.OnClickListener {
	final SettingActivity activity;
	
	SettingShareClickListener(SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Expects picPopup to have been set by the row callback that shows the popup.
		activity.picPopup.dismiss();  //关闭popupMenu
		if (activity.weiChat == null) {
			activity.weiChat = new WeiChat(MyAPP.getInstance());
		}
		
		// Weibo is created and initialised once per activity; later clicks reuse it.
		if (activity.weibo == null) {
			activity.weibo =  Weibo.getInstance();
			activity.weibo.weiboInitialize(activity);
		}
		// Cleared on every click, including clicks on ids that match no case.
		MyAPP.getInstance().setUpdateDone(false);
		
		switch (v.getId()) {
		// 分享到微信朋友圈
		case R.id.friend:
			String weInvite = U.getUrl("/media_root/share/downloadpage/share2download.html") ;
			// The first argument is 1 here and 0 in the friend branch, which selects the share
			// target.
			activity.weiChat.wechatShareByUrl(1, weInvite, "嗅嗅-身边的空气专家");
			
			break;
		
		// 分享到微信好友
		case R.id.weichat:
			weInvite = U.getUrl("/media_root/share/downloadpage/share2download.html") ;
			// Only the friend branch clears the location-ready flag.
			MyAPP.getInstance().setLocationReady(false);
			activity.weiChat.wechatShareByUrl(0, weInvite, "嗅嗅-身边的空气专家");
			
			break;
		
		// 分享到微博
		case R.id.weibo:
			weInvite = U.getUrl("/media_root/share/downloadpage/share2download.html") ;
			Bitmap sharePic = BitmapFactory.decodeResource(activity.getResources(), R.drawable.wei_icon2);
			activity.weibo.sendMessage(true, true, true, sharePic, null, "嗅嗅-身边的空气专家", weInvite);
			
			break;
		
		default:
			break;
		}
	}
}
