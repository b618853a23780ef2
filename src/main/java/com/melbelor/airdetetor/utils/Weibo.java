/*
 * Shares text, images and web links to Weibo through its SDK and shows a toast for each share
 * outcome. sendMessage chooses between two builders based on what the SDK object reports.
 * sendMultiMessage can carry text, image and page together, while sendSingleMessage keeps only one
 * of them. Both builders use the same helpers for the text, image and page objects and send from
 * the stored context.
 */
package com.melbelor.airdetetor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.application.MyAPP;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.h;
import com.sina.weibo.sdk.api.i;
import com.sina.weibo.sdk.api.share.c;
import com.sina.weibo.sdk.api.share.f;
import com.sina.weibo.sdk.api.share.g;
import com.sina.weibo.sdk.api.share.j;
import com.sina.weibo.sdk.api.share.p;

/**
 * A lazily created single instance. weiboInitialize must run before any other method, because
 * mWeiboShareAPI and context stay null until then. It is also the default handler of Weibo's
 * answers (onResponse): an activity that shares hands Weibo's answer to it in onNewIntent.
 */
public class Weibo implements f {
	private static Weibo instance;
	private Context context;

	//微博 SDK 提供的 API 封装类
	private g mWeiboShareAPI;
	
	private Weibo(){}
	
	public static Weibo getInstance(){
		// The first call creates the object, and later calls return it with whatever context the
		// last weiboInitialize stored.
		if(instance == null)
			instance = new Weibo();
		return instance;
	}
	
	/*
	 * 微博初始化
	 */
	public void weiboInitialize(Context context){
		// Each call replaces both the context and the API object. Both send paths cast this
		// context to Activity, so it must be an Activity or sending throws ClassCastException.
		this.context = context;
		
		// 创建微博 SDK 接口实例
		mWeiboShareAPI = p.a(context, "YOUR_WEIBO_APP_KEY");
		mWeiboShareAPI.c();
	}
	
	// 处理微博相关返回结果
	public void setHandleWeiboResponse(Intent intent, f receiver){
		// Any receiver may be given; the toasts in onResponse appear only when it is this object.
		mWeiboShareAPI.a(intent, receiver);
	}
	
	// 默认回调事件
	public void onResponse(c response){
		// Codes 0, 1 and 2 each show a long toast, and any other code shows nothing. Only the
		// failure case reads context, so it also needs weiboInitialize to have run; it appends
		// response.c to the message.
		switch (response.b) {
		case 0: // 成功
			Toast.makeText(MyAPP.getInstance(), R.string.weibosdk_demo_toast_share_success,
                    Toast.LENGTH_LONG).show();
            break;
        case 1: // 取消
            Toast.makeText(MyAPP.getInstance(), R.string.weibosdk_demo_toast_share_canceled, 
            		Toast.LENGTH_LONG).show();
            break;
        case 2: // 失败
            Toast.makeText(MyAPP.getInstance(),context.getString(R.string.weibosdk_demo_toast_share_failed) 
            		+ "Error Message: " + response.c,
                    Toast.LENGTH_LONG).show();
            break;
		default:
			break;
		}
	};
	
	public void sendMessage(boolean hasText, boolean hasImage, boolean hasWebpage, Bitmap bitmap, String shareId,
			String text){
		// Passing null for customUrl makes the page link come from shareId.
		sendMessage(hasText, hasImage, hasWebpage, bitmap, shareId,
				text, null);
	}
	
	/*
	 * 分享入口
	 */
	public void sendMessage(boolean hasText, boolean hasImage, boolean hasWebpage, Bitmap bitmap, String shareId,
			String text, String customUrl) {
		 // If a() is false, only a hint toast appears. If it is true, a value of at least 10351
		 // from b() picks the multi-message builder and anything lower picks the single one.
		 if (mWeiboShareAPI.a()) {
             int supportApi = mWeiboShareAPI.b();
             if (supportApi >= 10351 ) {
                 sendMultiMessage(hasText, hasImage, hasWebpage, bitmap, shareId,
         				text, customUrl);
             } else {
                 sendSingleMessage(hasText, hasImage, hasWebpage, bitmap, shareId,
         				text, customUrl);
             }
         } else {
             Toast.makeText(MyAPP.getInstance(), R.string.weibosdk_demo_not_support_api_hint, 
            		 Toast.LENGTH_SHORT).show();
         }
	}
	
	
	/**
     * 第三方应用发送请求消息到微博，唤起微博分享界面。
     * 单条消息只能携带一个媒体对象（文本、图片、网页中的一种），后设置的会覆盖先设置的。
     * @see {@link #sendMultiMessage} 
     */
    private void sendSingleMessage(boolean hasText, boolean hasImage, boolean hasWebpage, Bitmap bitmap, String shareId,
			String text, String customUrl) {

        // 1. 初始化微博的分享消息
        // 用户可以分享文本、图片、网页中的一种
       h weiboMessage = new h();

       // Each flag writes the same slot, so with hasText and hasWebpage both true only the web
       // page is sent.
       if(hasText)
       {
    	   weiboMessage.a = getTextObj(text);
       }

       // getImageObj recycles the bitmap even when a later web page replaces the image in this
       // slot.
       if(hasImage)
       {
           // 图片分享消息对象
           weiboMessage.a = getImageObj(bitmap);
       }
       
       if(hasWebpage)
       {
    	   weiboMessage.a = getWebpageObj(shareId,customUrl);
       }

       // 2. 初始化从第三方到微博的消息请求
       
       com.sina.weibo.sdk.api.share.h request = new com.sina.weibo.sdk.api.share.h();
       // 用transaction唯一标识一个请求
       request.a = String.valueOf(System.currentTimeMillis());
       request.b = weiboMessage;


       // 3. 发送请求消息到微博，唤起微博分享界面
       mWeiboShareAPI.a((Activity) context, request);
   }
    
    private TextObject getTextObj(String text)
    {
    	TextObject textObject = new TextObject();
        textObject.g = text;    
        return textObject;
    }
    
    private ImageObject getImageObj(Bitmap bitmap)
    {
    	ImageObject imageObject = new ImageObject();
        imageObject.b(bitmap);
        // The bitmap is recycled right after being handed over, so callers must not draw or reuse
        // it after a share with hasImage true.
        bitmap.recycle();
        
        return imageObject;
    }
    
    private WebpageObject getWebpageObj(String shareId,String customUrl)
    {
    	WebpageObject mediaObject = new WebpageObject();
        mediaObject.c = com.sina.weibo.sdk.c.p.a();
        mediaObject.d = "网页链接";
        mediaObject.e = "";
        // The page thumbnail is always the icon drawable, decoded on each call, not the shared
        // bitmap.
        mediaObject.a(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon));
        // A non-null customUrl is used as is. Otherwise shareId "42" gives urlDomain +
        // "media_root/share/jianceyi/index.html?id=42", without the b and u parameters the WeChat
        // link adds.
        if(customUrl != null)
        	mediaObject.a = customUrl;
        else
        {
        	String url = MyAPP.urlDomain+"media_root/share/jianceyi/index.html?id=";
        	mediaObject.a = url +shareId;
        }

        mediaObject.g = "";
 
        return mediaObject;
    }
    
    /**
     * 第三方应用发送请求消息到微博，唤起微博分享界面。
     * 可同时分享文本、图片以及网页。
     * @see {@link #sendSingleMessage} 单条分享
     */
    private void sendMultiMessage(boolean hasText, boolean hasImage, boolean hasWebpage, Bitmap bitmap, String shareId,
			String text, String customUrl) {

        // 1. 初始化微博的分享消息
        
       i weiboMessage = new i();
       // Text, image and page each have their own slot here, so any mix of the three flags is sent
       // together; slots for false flags stay unset.
       if(hasText)
       {
    	   weiboMessage.a = getTextObj(text);
       }

       if(hasImage)
       {
           // 图片分享消息对象
           weiboMessage.b = getImageObj(bitmap);
       }
       
       if(hasWebpage)
       {
    	   weiboMessage.c = getWebpageObj(shareId,customUrl);
       }

       // 2. 初始化从第三方到微博的消息请求
       j request = new j();
      
       request.a = String.valueOf(System.currentTimeMillis());
       request.b = weiboMessage;

       // 3. 发送请求消息到微博，唤起微博分享界面
       mWeiboShareAPI.a((Activity) context, request);
   }
    
    
}
