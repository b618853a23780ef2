/*
 * Binds a list of Business posts to list rows and turns taps on those rows into listener
 * callbacks. getView reuses inflated rows through a ViewHolder kept as the row's tag. It fills the
 * body and tag panel through setBodyView and the PublishTagsView setters, then fills the comment
 * bar through setCommentView. Comment, good and bad taps go to their listeners only when MyAPP's
 * loggedIn flag is set; otherwise they go to the need-login listener. The share button picks a
 * share text from the post's content, PM2.5 reading, bonus and category, and hands it to the share
 * listener. Helpers turn server timestamps into relative labels, parse category JSON into tag
 * strings and build WeChat webpage share requests.
 */
package com.melbelor.airdetetor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.Business;
import com.melbelor.airdetetor.info.Comment;
import com.melbelor.airdetetor.info.CommentInFo;
import com.melbelor.airdetetor.view.BusinessBodyView;
import com.melbelor.airdetetor.view.BusinessCommentView;
import com.melbelor.airdetetor.view.PublishTagsView;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessInfoAdapter extends BaseAdapter {
	
	private LayoutInflater mInflater;
	Context context;
	List<Business> list;
	BusinessInfoAdapter.OnNeedLoginListening mOnNeedLoginListening;
	BusinessInfoAdapter.OnCommentListening mOnCommentListening;
	BusinessInfoAdapter.OnGoodListening mOnGoodListening;
	BusinessInfoAdapter.OnBadListening mOnBadListening;
	OnShareListenting myOnShareListenting;
	/**
	 * Created and registered once in the constructor; wechatShare is the only method here that
	 * uses it.
	 */
	private IWXAPI wxApi;
	/**
	 * The given list is held by reference, so later changes to it show up after refresh; addDate
	 * swaps in a different list.
	 */
	public BusinessInfoAdapter(Context context,ArrayList<Business> list) {
		super();
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.list = list;
		wxApi = WXAPIFactory.createWXAPI(context,
				"YOUR_WEIXIN_APP_ID");
		wxApi.registerApp("YOUR_WEIXIN_APP_ID");
	}
	

	@Override
	public int getCount() {
		return list.size();
	}
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		
		// A null convertView means no recycled row is available. Only then are the layout inflated
		// and its child views looked up; recycled rows get the holder back from the tag.
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.business_info_list_item, null);
			holder = new ViewHolder();
			holder.businessBodyView = (BusinessBodyView) convertView.findViewById(R.id.businessBody);
			holder.businessCommentView = (BusinessCommentView) convertView.findViewById(R.id.businessComment);

			holder.publishTagsView = (PublishTagsView) convertView.findViewById(R.id.publishTags);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Business b = list.get(position);
		Business b2 = list.get(0);
		// created_at is passed twice: once as the time that gets turned into a relative label, and
		// once as the tag time. addTagDate returns null when the category is null.
		setBodyView(holder.businessBodyView,holder.publishTagsView,b.getUser_small_image(), b.getUser_nickname(), b.getCreated_at(), b.getContent(), 
				b.getPublish_image_medium_url(),addTagDate(b.getCategory_operation()),b.getPM2_5(), b.getPM2_5_degree(), b.getShop_name(), b.getBonus(), b.getCreated_at(), b.getDevice_brand(),b);
		holder.publishTagsView.setBackSimpleDraweeView(b.getPublish_image_medium_url());
		holder.publishTagsView.setShopName(b.getShop_name());
		holder.publishTagsView.setAddress(b.getShop_address());
		holder.publishTagsView.setTagInfoModels(b.getPM2_5(), b.getPM2_5_degree(), b.getBonus(), b.getCreated_at(), "1", b.getDevice_brand());
		setCommentView(holder.businessCommentView, b.getComment(), b.getWin(), b.getLost(), b.getAttribute());
		
		// The listener is replaced on every bind, so a recycled row always reports the position it
		// was last bound to. list.get(position) is read at tap time, so after addDate the tap
		// resolves against the new list.
		holder.businessCommentView.setOnCommentItemListening(new BusinessCommentView.OnCommentItemListening(){
			
			@Override
			public void CommentItemListening(View v, int operation) {
				BusinessCommentView b = (BusinessCommentView) v;
				Business bb =list.get(position);
				// 1 = comment, 2 = good, 3 = bad
				switch (operation) {
				case 1:
					// The comment, good, bad and need-login listeners are called without a null
					// check, so their setters must run before the user can tap a row.
					if (MyAPP.getInstance().loggedIn) {
						mOnCommentListening.comment(list.get(position));
					} else {
						mOnNeedLoginListening.needLogin();
					}
					break;
				case 2:
					if (MyAPP.getInstance().loggedIn) {
						mOnGoodListening.good(bb);
					} else {
						mOnNeedLoginListening.needLogin();
					}
					break;
				case 3:
					if (MyAPP.getInstance().loggedIn) {
						mOnBadListening.bad(bb);
					} else {
						mOnNeedLoginListening.needLogin();
					}
					break;
				default:
					break;
				}

			}
		});
		return convertView;
	}
	
	/**
	 * Replaces the whole list rather than appending to it, then notifies the list view so every
	 * row rebinds.
	 */
	public void addDate(List<Business> list) {
		this.list = list;
		refresh();
	}
	
	public List<Business> getDate() {
		return this.list;
	}
	
	public void refresh() {
		notifyDataSetChanged();
	}
	
	public final class ViewHolder {
		public BusinessBodyView businessBodyView;
		public PublishTagsView publishTagsView;
		public BusinessCommentView businessCommentView;
		
	}
	public void setBodyView(BusinessBodyView view , final PublishTagsView tag,String head , String name , String time , 
			String shuoshuo , String tags_image,List<String> tag_strings ,
			String pm2_5 ,String pm2_5_degree ,String shop_name ,String test_id,String tag_time ,String test_device_name,final Business business){
			view.setBodyHead(head);
			view.setBody_nameText(name);
			view.setBody_timeText(getInterval(getTimeString(time)));
			view.setBody_shuoshuoText(shuoshuo);
			view.setTagsView(tags_image, tag_strings, pm2_5, pm2_5_degree, shop_name, test_id, tag_time, test_device_name,business.getFormaldehyde(),business.getFormaldehyde_image());
			
			// The listener captures this row's business and tag panel, so rebinding a recycled row
			// replaces it with one for the new post.
			view.setOnShareClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
					MobclickAgent.onEvent(context,"APP_COUNT_SITE_SHARE");
					String share_Data = null;
					String publish_id = null;
					// Posts with text content share that text as is; the PM2.5 branches below
					// apply only when the content is null.
					if(business.getContent()!=null){
						share_Data = business.getContent();
						publish_id = business.getPublish_id();
					}else{
						String pm2_5 = business.getPM2_5();
						// A PM2.5 value of "-1" marks a post without a reading, which gets a
						// generic shop review text.
						if(!"-1".equals(pm2_5)){
							
							// A bonus of "0" picks a good-air or bad-air text by the threshold
							// below, e.g. "40" gives the good title and "76" gives the bad one.
							// Any other bonus gives the cash red-packet text. Integer.valueOf
							// throws NumberFormatException on a non-integer reading such as
							// "40.5".
							if("0".equals(business.getBonus())){
								
								// a PM2.5 value below 76 counts as good air
								if(Integer.valueOf(pm2_5)<76){
									share_Data = getWeiXinGoodAirTitle(business);
									publish_id = business.getPublish_id();
								}else{
									share_Data = getWeiXinBadAirTitle(business);
									publish_id = business.getPublish_id();
								}
								
							}else{
								share_Data = "我因为在"+business.getShop_name()+"检测到PM2.5数值为"+pm2_5+"，获得了一个现金红包！";
								publish_id = business.getPublish_id();
							}
						}else{
							share_Data = "我对"+business.getShop_name()+"商家进行了无比公证的评价，快来看看吧~";
							publish_id = business.getPublish_id();
						}
						
					}	
						
					// Only the share listener is optional; without it the share tap records the
					// analytics event and does nothing else.
					if(myOnShareListenting != null){
						myOnShareListenting.ShareListenting(share_Data, publish_id, tag);
					}
				}
			});	
		}
	
	/**
	 * Turns "yyyy-MM-dd'T'HH:mm:ss" into the 19-character "yyyy-MM-dd HH:mm:ss" form that
	 * getInterval needs. A null input returns "" and unparseable text comes back unchanged.
	 * DateFormat.parse reads only a leading match, so trailing text such as fractional seconds is
	 * dropped.
	 */
	public String getTimeString(String time){
		if(time==null){
			return "";
		}else{
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			Date date = null;
			try {
				date = format.parse(time);
			} catch (ParseException e) {
				e.printStackTrace();
				return time;
			}
			time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
		}
		return time;
	}
	
	public Bitmap takeScreenShot(View view){
	     // Turning the drawing cache off first discards any earlier cached bitmap, so
	     // buildDrawingCache captures the view's current content. The returned bitmap belongs to
	     // the view's cache.
	     view.setDrawingCacheEnabled(false);
	     view.setDrawingCacheEnabled(true);
	     view.buildDrawingCache();
	     Bitmap b = view.getDrawingCache();
	     return b;
	}
	
	public String getWeiXinGoodAirTitle(Business business){
		
		String name = business.getShop_name();
		String pm2_5 = business.getPM2_5();
		String big_category_key = business.getBig_category_key();
		String share_Data ;
		// Category keys 2 to 10 pick a place-specific sentence naming the shop and reading; 1 and
		// every other key give the generic text. A null or non-numeric key makes Integer.valueOf
		// throw.
		switch (Integer.valueOf(big_category_key)) {
		case 2:
			share_Data ="呼吸着"+name+"PM2.5仅为"+pm2_5+"的空气，撸着串就是爽，约么 ";
			break;
		case 3:
			share_Data ="运动量大，耗氧量也大，" +name+"的PM2.5才"+pm2_5+"，太棒惹！";
			break;
		case 4:
			share_Data =name+"的PM2.5才"+pm2_5+"，感觉酒店的wifi都比别的地方快，哈哈哈";
			break;
		case 5:
			share_Data ="选"+name+",不光能变得更美美哒，空气也是棒棒哒，PM2.5才"+pm2_5+"。";
			break;
		case 6:
			share_Data =name+"的人多到爆,但没想到这儿的PM2.5才"+pm2_5+"，真牛逼！";
			break;
		case 7:
			share_Data =name+"的PM2.5实时显示才"+pm2_5+"，孩子在这玩多久都不用担心！ ";
			break;
		case 8:
			share_Data ="小伙伴们快来看，这里的pm2.5值才有"+pm2_5+"，简直就是世外桃源！ ";
			break;
		case 9:
			share_Data =name+"的PM2.5示数显示的是"+pm2_5+"，我觉得这才是好福利！哈哈！";
			break;
		case 10:
			share_Data ="我在家，家里的PM2.5数显示"+pm2_5+"，要来做客么？ ";
			break;
		case 1:
		default:
			share_Data ="测量了一下这里的空气质量，大家快来看看吧！";
			break;
		}
		return share_Data;

	}
	public String getWeiXinBadAirTitle(Business business){
		String name = business.getShop_name();
		String pm2_5 = business.getPM2_5();
		String big_category_key = business.getBig_category_key();
		String share_Data ;
		// Uses the same key mapping as getWeiXinGoodAirTitle, with sentences for readings of 76
		// and above.
		switch (Integer.valueOf(big_category_key)) {
		case 2:
			share_Data =name+"的空气太糟了吧，PM2.5显示"+pm2_5+"，菜都感觉都不好吃了！";
			break;
		case 3:
			share_Data =name+"的PM2.5竟然是"+pm2_5+"，做瑜伽的姑娘们也不怕吸一肚子灰么。。。= =！ ";
			break;
		case 4:
			share_Data =name+"酒店装修的再好，空气里的PM2.5都"+pm2_5+"了，能住的安心么？ ";
			break;
		case 5:
			share_Data =name+"显示PM2.5为"+pm2_5+"，感觉在这空气里连自拍都不用带滤镜了。 ";
			break;
		case 6:
			share_Data =name+"的PM2.5显示是"+pm2_5+"，灾难片的现场体验么！";
			break;
		case 7:
			share_Data =name+"的PM2.5是"+pm2_5+"，把孩子带到这儿还真是有点儿担心";
			break;
		case 8:
			share_Data ="手痒测了测"+name+"的pm2.5，居然有"+pm2_5+"!!!顿时整个人都不好了";
			break;
		case 9:
			share_Data ="我在"+name+"，公司办公室PM2.5显示"+pm2_5+"，我和同事都被惊呆了！";
			break;
		case 10:
			share_Data ="刚测了家里的PM2.5的示数竟然是"+pm2_5+"，家里没法呆了，求解救！T.T。 ";
			break;
		case 1:
		default:
			share_Data ="测量了一下这里的空气质量，大家快来看看吧！";
			break;
		}
		return share_Data;
	}
	
	/**
	 * flag becomes the request scene, which selects the WeChat destination. The link points at the
	 * share page for publish_id, and the current time in milliseconds serves as the transaction
	 * id. The launcher icon is the thumbnail.
	 */
	private void wechatShare(int flag, String publish_id, String shuoshuo) {
		if (!wxApi.isWXAppInstalled()) {
			Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
		} else {
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = MyAPP.urlDomain
					+"media_root/share/jianceyi/index.html?id="+publish_id;
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = shuoshuo;
			msg.description = "";

			Bitmap thumb = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.ic_launcher);
			msg.setThumbImage(thumb);
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			req.scene = flag;
			wxApi.sendReq(req);
		}
	}
	
	/**
	 * Only 19-character strings are converted; anything else comes back as is, and null would
	 * throw. Examples: 5 s ago gives "刚刚" and 30 s gives "30秒前". 5 min gives "5分钟前" and 3 h gives
	 * "3小时前". 26 h gives "1天前", and 3 days or more gives the date without seconds.
	 */
	public static String getInterval(String time) {

		String nowTime = null;
		if (time.length() == 19) {// true为十九位时间格式
			@SuppressWarnings("unused")
			Date date1 = null, date2 = null;
			try {
				SimpleDateFormat dfs = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				// The ParsePosition overload returns null instead of throwing. getTime then
				// throws, the catch swallows it, and nowTime still holds the input because it is
				// assigned before that call.
				date1 = (Date) dfs.parse(time, new ParsePosition(0));
				date2 = new Date();
				nowTime = time;
				long diff = date2.getTime() - date1.getTime();
				System.out.println(diff + "间隔");
				if (diff / 1000 < 10 && diff / 1000 >= 0) {
					nowTime = "刚刚";
				} else if (diff / 1000 < 60 && diff / 1000 > 0) {
					// Inside this branch diff is under 60000, so the remainder leaves it
					// unchanged; the seconds are just diff / 1000.
					diff = diff % 60000L;
					int S = (int) (diff / 1000);
					nowTime = S + "秒前";
				} else if (diff / 60000L < 60
						&& diff / 60000L > 0) {
					// Keeps only the part below one hour. Since this branch needs diff / 60000
					// between 1 and 59, the result equals the whole minutes elapsed.
					diff = diff % 3600000L;
					int M = (int) (diff / 60000L);
					nowTime = M + "分钟前";

				} else if (diff / 3600000L < 24
						&& diff / 3600000L >= 0) {
					int H = (int) (diff / 3600000L);
					nowTime = H + "小时前";
				} else if (diff / 86400000L < 3
						&& diff / 86400000L >= 0) {
					int D = (int) (diff / 86400000L);
					nowTime = D + "天前";
				} else {
					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm");
					date1 = (Date) sdf.parse(time, new ParsePosition(0));
					nowTime = sdf.format(date1);
				}
			} catch (Exception e) {

			}
		} else {
			nowTime = time;
		}

		return nowTime;
	}
	/**
	 * Each missing part, whether a null comment or an empty good, bad or attitude value, only
	 * shows the "deleted" toast and leaves the bar as it was. On a recycled row it therefore keeps
	 * the previous post's values.
	 */
	public void setCommentView(BusinessCommentView view, final Comment comment, String good , String bad , String attitude) {
		if(view==null||view.equals("")){
			Toast.makeText(context, "该条数据已被删除", Toast.LENGTH_SHORT).show();
		}else{
			if(comment== null ){
				Toast.makeText(context, "该条数据已被删除", Toast.LENGTH_SHORT).show();
			}else{
				
				if(good==null||good.equals("")){
					Toast.makeText(context, "该条数据已被删除", Toast.LENGTH_SHORT).show();
				}else{
					if(bad==null||bad.equals("")){
						Toast.makeText(context, "该条数据已被删除", Toast.LENGTH_SHORT).show();
					}else{
						
						if(attitude==null||attitude.equals("")){
							Toast.makeText(context, "该条数据已被删除", Toast.LENGTH_SHORT).show();
						}else{
							String count = comment.getCount();
							List<CommentInFo> data = comment.getData();
							view.setComment(count);
							// Attitude "-1" shows both icons unselected and "1" highlights good.
							// Any other non-empty value highlights bad.
							if(attitude.equals("-1")){
								view.setGood(good,R.drawable.second_icon_good_unselected);
								view.setBad(bad,R.drawable.second_icon_bad_unselected);
							}else if(attitude.equals("1")){
								view.setGood(good,R.drawable.second_icon_good_selected);
								view.setBad(bad,R.drawable.second_icon_bad_unselected);
							}else{
								view.setGood(good,R.drawable.second_icon_good_unselected);
								view.setBad(bad,R.drawable.second_icon_bad_selected);
							}
							view.setCommentText(data,count);
						}
					}
				}
			}
		}
		
	}
	
	public void setOnNeedLoginListening(
			BusinessInfoAdapter.OnNeedLoginListening mOnNeedLoginListening) {
		this.mOnNeedLoginListening = mOnNeedLoginListening;
	}
	
	public void setOnCommentListening(
			BusinessInfoAdapter.OnCommentListening mOnCommentListening) {
		this.mOnCommentListening = mOnCommentListening;
	}
	public interface OnCommentListening {
		void comment(Business b);
	}
	
	public void setOnGoodListening(
			BusinessInfoAdapter.OnGoodListening mOnGoodListening) {
		this.mOnGoodListening = mOnGoodListening;
	}
	public interface OnGoodListening {
		void good(Business b);
	}
	
	public void setOnBadListening(
			BusinessInfoAdapter.OnBadListening mOnBadListening) {
		this.mOnBadListening = mOnBadListening;
	}
	public interface OnBadListening {
		void bad(Business b);
	}
	
	public interface OnNeedLoginListening {
		void needLogin();
	}
	
	/**
	 * Collects each value of the category JSON object in the order keys() returns them, e.g.
	 * {"a":"x","b":"y"} yields x and y. A null tag returns null. Malformed JSON returns whatever
	 * was collected before the exception, which is often an empty list.
	 */
	public List<String> addTagDate(String tag) {
		List<String> tagInfoModels = new ArrayList<String>();
		if (tag == null) {
			tagInfoModels = null;
		} else {
			try {
				JSONObject object = new JSONObject(tag);
				@SuppressWarnings("unchecked")
				Iterator<String> ito = object.keys();
				while (ito.hasNext()) {
					tagInfoModels.add(object
							.getString(ito.next().toString()));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return tagInfoModels;
	}
	
	public void setOnShareListenting(OnShareListenting myOnShareListenting){
		this.myOnShareListenting = myOnShareListenting;
	}
	
	/**
	 * Receives the chosen share text, the post id and the row's tag panel.
	 */
	public interface OnShareListenting{
		void ShareListenting(String Share_data,String publish_id,PublishTagsView tag);
	}
	
	/**
	 * Returns the drawing-cache bitmap of the given view via takeScreenShot.
	 */
	public Bitmap getShareBitmap(View view){
		return takeScreenShot(view);
	}

}
