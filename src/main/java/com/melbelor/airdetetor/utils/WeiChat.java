/*
 * Builds WeChat share content for air-quality readings and sends it through the WeChat SDK. The
 * constructor creates and registers one IWXAPI, which every share method reuses. A caller picks a
 * title from a Business with getWeiXinGoodAirTitle or getWeiXinBadAirTitle and passes it to a
 * share method along with a scene flag. Each share method checks that the WeChat client is
 * installed, showing a toast and stopping if not. Otherwise it builds a WXMediaMessage and sends
 * it as a SendMessageToWX.Req for that scene.
 */
package com.melbelor.airdetetor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.Business;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WeiChat {
	private IWXAPI wxApi;
	/**
	 * Used for the missing-client toast and for decoding the launcher icon as the default
	 * thumbnail.
	 */
	private Context context;
	
	public WeiChat(Context context) {
		this.context = context;

		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		wxApi = WXAPIFactory.createWXAPI(context,
				"YOUR_WECHAT_APP_ID");

		// 将该app注册到微信
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}
	
	
	// 获取微信分享标题(优差商家)
	public String getWeiXinGoodAirTitle(Business business){
		String name = business.getShop_name();
		String pm = business.getPM2_5();
		String share_title = null;
		// The category key, taken as an int, picks a template that splices in the shop name and
		// the PM2.5 text. Key 2 with name "X" and reading "35" gives "呼吸着XPM2.5仅为35的空气，撸着串就是爽，约么
		// ". Keys 8 and 10 leave out the name, and any key outside 2 to 10 gives a fixed line with
		// neither value.
		switch (Integer.valueOf(business.getBig_category_key())) {
		case 2:
			share_title = "呼吸着" + name + "PM2.5仅为" + pm + "的空气，撸着串就是爽，约么 ";
			break;
		case 3:
			share_title = "运动量大，耗氧量也大，"+ name + "的PM2.5才" + pm + "，太棒惹！";
			break;
		case 4:
			share_title = name + "的PM2.5才"+pm+"，感觉酒店的wifi都比别的地方快，哈哈哈";
			break;
		case 5:
			share_title = "选" + name + ",不光能变得更美美哒，空气也是棒棒哒，PM2.5才"+pm+"。";
			break;
		case 6:
			share_title = name + "的人多到爆,但没想到这儿的PM2.5才"+pm+"，真牛逼！";
			break;
		case 7:
			share_title = name + "的PM2.5实时显示才" + pm + "，孩子在这玩多久都不用担心！ ";
			break;
		case 8:
			share_title = "小伙伴们快来看，这里的pm2.5值才有" + pm+"，简直就是世外桃源！ ";
			break;
		case 9:
			share_title = name + "的PM2.5示数显示的是" + pm+"，我觉得这才是好福利！哈哈！";
			break;
		case 10:
			share_title = "我在家，家里的PM2.5数显示"+pm+"，要来做客么？ ";
			break;
		default:
			share_title = "测量了一下这里的空气质量，大家快来看看吧！";
			break;
		}
		
		return share_title;
	}
	
	// 获取微信分享标题(不优差商家)
	public String getWeiXinBadAirTitle(Business business){
		String name = business.getShop_name();
		String pm = business.getPM2_5();
		String share_title = null;
		// Same keys as the good-air variant, with complaint templates instead. Key 9 with name "X"
		// and "180" gives "我在X，公司办公室PM2.5显示180，我和同事都被惊呆了！". Key 10 omits the name, and unknown
		// keys get the same generic line as the good-air method.
		switch (Integer.valueOf(business.getBig_category_key())) {
		case 2:
			share_title = name + "的空气太糟了吧，PM2.5显示" + pm + "，菜都感觉都不好吃了！";
			break;
		case 3:
			share_title = name + "的PM2.5竟然是" + pm+"，做瑜伽的姑娘们也不怕吸一肚子灰么。。。= =！ ";
			break;
		case 4:
			share_title = name + "酒店装修的再好，空气里的PM2.5都"+pm+"了，能住的安心么？ ";
			break;
		case 5:
			share_title = name+"显示PM2.5为" + pm+"，感觉在这空气里连自拍都不用带滤镜了。 ";
			break;
		case 6:
			share_title = name+"的PM2.5显示是" + pm+"，灾难片的现场体验么！";
			break;
		case 7:
			share_title = name + "的PM2.5是"+ pm +"，把孩子带到这儿还真是有点儿担心";
			break;
		case 8:
			share_title = "手痒测了测" + name + "的pm2.5，居然有" + pm+"!!!顿时整个人都不好了";
			break;
		case 9:
			share_title = "我在"+name+"，公司办公室PM2.5显示" + pm+"，我和同事都被惊呆了！";
			break;
		case 10:
			share_title = "刚测了家里的PM2.5的示数竟然是" + pm+"，家里没法呆了，求解救！T.T。 ";
			break;
		default:
			share_title = "测量了一下这里的空气质量，大家快来看看吧！";
			break;
		}
		
		return share_title;
	}
	
	// 微信分享
	/**
	 * flag 分享场景 shareId 分享内容id title 分享标题
	 * */
	public void wechatShare(int flag,String shareId,String title) {	
		// With no WeChat client, nothing is built or sent and the user only sees a toast; every
		// share method here opens with this guard.
		if (!wxApi.isWXAppInstalled()) {
			Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT)
					.show();
		} else {
			
			WXWebpageObject WXMedia = new WXWebpageObject();
			
			// The link carries the user id when logged in and u=0 otherwise. For shareId "42"
			// while logged out it becomes urlDomain +
			// "media_root/share/jianceyi/index.html?id=42&b=CF_URLSB_WXS_1&u=0".
			if(MyAPP.getInstance().loggedIn){			
				String url = MyAPP.urlDomain+"media_root/share/jianceyi/index.html?id=";
				WXMedia.webpageUrl = url +shareId+"&b=CF_URLSB_WXS_1&u="+MyAPP.getInstance().userId;
			}else{
				String url = MyAPP.urlDomain+"media_root/share/jianceyi/index.html?id=";
				WXMedia.webpageUrl = url +shareId+"&b=CF_URLSB_WXS_1&u=0";
			}
			
			
			WXMediaMessage msg = new WXMediaMessage(WXMedia);
			
			// For the timeline scene the text goes into the title. For any other scene the title
			// is blanked and the text becomes the description; the URL overloads below repeat this
			// split.
			if(flag == SendMessageToWX.Req.WXSceneTimeline)
			{
				msg.title = title;
			}
			else
			{
				msg.title = "";
				msg.description = title;
			}
				
			// The launcher icon is decoded again on every call to serve as the thumbnail.
			Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
			msg.setThumbImage(thumb);

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			req.scene = flag;

			wxApi.sendReq(req);
		}
	}
	
		/**
		 * Same flow as wechatShare, but the caller supplies the whole link, so no id or user
		 * parameters are appended.
		 */
		public void wechatShareByUrl(int flag,String url,String title) {						
			if (!wxApi.isWXAppInstalled()) {
				Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT)
						.show();
			} else {
				
				WXWebpageObject WXMedia = new WXWebpageObject();				
				WXMedia.webpageUrl = url;
				WXMediaMessage msg = new WXMediaMessage(WXMedia);
				
				if(flag == SendMessageToWX.Req.WXSceneTimeline)
				{
					msg.title = title;
				}
				else
				{
					msg.title = "";
					msg.description = title;
				}
					
				Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
				msg.setThumbImage(thumb);

				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = String.valueOf(System.currentTimeMillis());
				req.message = msg;
				req.scene = flag;

				wxApi.sendReq(req);
			}
		}
		
		public void wechatShareByUrl(int flag,String url,String title, Bitmap thumb) {						
			if (!wxApi.isWXAppInstalled()) {
				Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT)
						.show();
			} else {
				
				WXWebpageObject WXMedia = new WXWebpageObject();				
				WXMedia.webpageUrl = url;
				WXMediaMessage msg = new WXMediaMessage(WXMedia);
				
				if(flag == SendMessageToWX.Req.WXSceneTimeline)
				{
					msg.title = title;
				}
				else
				{
					msg.title = "";
					msg.description = title;
				}
					
						
				// A null thumbnail falls back to the launcher icon, as in the three-argument
				// overload. A supplied one goes through BitmapUtil.imageZoom before it is
				// attached.
				if(thumb == null)
					thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
				else
				{
					thumb = BitmapUtil.imageZoom(thumb, 88.0);
				}
				
				msg.setThumbImage(thumb);

				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = String.valueOf(System.currentTimeMillis());
				req.message = msg;
				req.scene = flag;

				wxApi.sendReq(req);
			}
		}
		
		/*
		 *分享图片到微信
		 */
		public void wechatShareByPicture(int flag,Bitmap bitmap)
		{
			if (!wxApi.isWXAppInstalled()) {
				Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT)
						.show();
			} else {
				WXImageObject imageObj = new WXImageObject(bitmap);
				
				WXMediaMessage msg = new WXMediaMessage();

				msg.mediaObject = imageObj;

				// The thumbnail is forced to 100 by 100 pixels whatever the source aspect ratio.
				// It is then PNG-encoded into thumbData as raw bytes, instead of going through
				// setThumbImage.
				Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				thumb.compress(Bitmap.CompressFormat.PNG, 100, stream);
				msg.thumbData = stream.toByteArray();

				SendMessageToWX.Req req = new SendMessageToWX.Req();
				// The img prefix sets picture transactions apart from the link shares, which use
				// the bare millisecond time.
				req.transaction = "img" + String.valueOf(System.currentTimeMillis());
				req.message = msg;
				req.scene = flag;

				wxApi.sendReq(req);
			}
		}
}
