/*
 * Renders each Business entry as a feed row with a shop header, a post body with tags, and a
 * comment and vote bar, reusing row views through a ViewHolder stored in the view tag. getView
 * fills the three child views from the list entry, then attaches click handlers that pass title,
 * comment and share taps to listener interfaces set by the host. Votes change the entry's
 * attribute and its win and lost counters in place and update the bar before the vote is sent
 * through UserRequest, so a rebound row shows the same state. Time labels come from getTimeString
 * and then getInterval. The login and comment listeners must be set before any row is tapped.
 */
package com.melbelor.airdetetor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.Business;
import com.melbelor.airdetetor.info.Comment;
import com.melbelor.airdetetor.info.CommentInFo;
import com.melbelor.airdetetor.net.OnMyResult;
import com.melbelor.airdetetor.net.UserRequest;
import com.melbelor.airdetetor.utils.SharedPreferencesTool;
import com.melbelor.airdetetor.utils.ToastUtil;
import com.melbelor.airdetetor.view.BusinessBodyView;
import com.melbelor.airdetetor.view.BusinessCommentView;
import com.melbelor.airdetetor.view.PublishTagsView;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HotAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	OnTitleViewListening mOnTitleViewListening;
	/**
	 * Backing list, held by reference; addDate swaps it for another list rather than appending to
	 * it.
	 */
	ArrayList<Business> list;
	Context context;
	OnCommentListening mOnCommentListening;
	OnNeedLoginListening mOnNeedLoginListening;

	/**
	 * Only the title listener is given here; the login, comment and share listeners stay null
	 * until their setters run.
	 */
	public HotAdapter(Context c, ArrayList<Business> list,
			OnTitleViewListening mOnTitleViewListening) {
		this.context = c;
		this.mInflater = LayoutInflater.from(c);
		this.list = list;
		this.mOnTitleViewListening = mOnTitleViewListening;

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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A fresh row is inflated only when there is no recycled view; the holder kept in the tag
		// saves the findViewById lookups on later binds.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_hot, null);
			holder = new ViewHolder();
			holder.businessBodyView = (BusinessBodyView) convertView
					.findViewById(R.id.item_hot_businessBodyView);
			holder.businessCommentView = (BusinessCommentView) convertView
					.findViewById(R.id.item_hot_businessCommentView);
			holder.publishTagsView = (PublishTagsView) convertView
					.findViewById(R.id.publishTagsView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Business model = list.get(position);
		// 店铺信息
		holder.businessBodyView.setBusinessTitle(model.getShop_image(),
				model.getShop_name(), model.getShop_rate(),
				model.getIs_from_dianping(), model.getShop_address(),
				model.getPublish_count(), model.getCity(),
				model.getShop_category());
		// 设置留言view的数据
		setBodyView(holder.businessBodyView, holder.publishTagsView,
				model.getUser_small_image(), model.getUser_nickname(),
				model.getCreated_at(), model.getContent(),
				model.getPublish_image_medium_url(),
				addTagDate(model.getCategory_operation()), model.getPM2_5(),
				model.getPM2_5_degree(), model.getShop_name(),
				model.getBonus(), model.getCreated_at(),
				model.getDevice_brand(), model);
		holder.publishTagsView.setBackSimpleDraweeView(model
				.getPublish_image_medium_url());
		holder.publishTagsView.setShopName(model.getShop_name());
		holder.publishTagsView.setAddress(model.getShop_address());
		holder.publishTagsView.setTagInfoModels(model.getPM2_5(),
				model.getPM2_5_degree(), model.getBonus(),
				model.getCreated_at(), "1", model.getDevice_brand());
		// 评论数据
		setCommentView(holder.businessCommentView, model.getComment(),
				model.getWin(), model.getLost(), model.getAttribute());
		// Handlers are attached again on every bind and capture the final position, reading
		// list.get(position) at click time, so they see whatever list addDate last set.
		holder.businessBodyView.setOnTitleClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						mOnTitleViewListening.TitleViewListening(list
								.get(position));
					}
				});
		holder.businessCommentView
				.setOnCommentTextListening(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Uses the application-wide login flag; a logged-out tap asks the host to
						// log in instead of opening comments.
						if (!MyAPP.getInstance().loggedIn) {
							mOnNeedLoginListening.needLogin();
						} else {
							mOnCommentListening.comment(list.get(position));
						}
					}
				});

		holder.businessCommentView
				.setOnCommentItemListening(new BusinessCommentView.OnCommentItemListening() {

					@Override
					public void CommentItemListening(View view, int key) {
						BusinessCommentView businessCommentView = (BusinessCommentView) view;
						final Business model = list.get(position);
						// Key 1 opens comments, 2 is a like and 3 is a dislike; any other key does
						// nothing.
						switch (key) {
						case 1:
							if (!MyAPP.getInstance().loggedIn) {
								mOnNeedLoginListening.needLogin();

							} else {
								mOnCommentListening.comment(list.get(position));
							}
							break;
						case 2:
							if (!MyAPP.getInstance().loggedIn) {
								mOnNeedLoginListening.needLogin();

							} else {
								MobclickAgent.onEvent(context,
										"APP_COUNT_MAIN_CLICK_ATTITUDE");
								// Attribute "1" means liked, "0" disliked and "-1" neither. A like
								// first undoes an existing dislike and then adds one to win, e.g.
								// win "5", lost "3", attribute "0" becomes lost "2", win "6",
								// attribute "1". A repeated like only shows a toast and sends no
								// request.
								if (!model.getAttribute().equals("1")) {
									if (model.getAttribute().equals("0")) {
										businessCommentView
												.setBad(""
														+ (Integer.valueOf(model
																.getLost()) - 1),
														R.drawable.mainchoosered);
										model.setAttribute("-1");
										model.setLost(""
												+ (Integer.valueOf(model
														.getLost()) - 1));
									}
									businessCommentView
											.setGood(
													""
															+ (Integer
																	.valueOf(model
																			.getWin()) + 1),
													R.drawable.mainchoosegreed);
									model.setWin(""
											+ (Integer.valueOf(model.getWin()) + 1));
									model.setAttribute("1");
									ToastUtil.show(context, "赞+1");
									// The request goes out after the local change, and onResult
									// ignores the reply, so the new counts stay whatever the
									// server answers.
									UserRequest.attributeSet(
											SharedPreferencesTool.getInstance()
													.getUser(context).id,
											model.getPublish_id(), "1",
											onResult);

								} else {
									ToastUtil.show(context, "已赞过");
								}
							}

							break;
						case 3:
							if (!MyAPP.getInstance().loggedIn) {
								mOnNeedLoginListening.needLogin();

							} else {
								MobclickAgent.onEvent(context,
										"APP_COUNT_MAIN_CLICK_ATTITUDE");
								// Mirror of the like branch: an existing like is undone (win minus
								// one) before lost is raised and the attribute set to "0".
								if (!model.getAttribute().equals("0")) {
									if (model.getAttribute().equals("1")) {
										businessCommentView
												.setGood(""
														+ (Integer.valueOf(model
																.getWin()) - 1),
														R.drawable.btn_bw);
										model.setAttribute("-1");
										model.setWin(""
												+ (Integer.valueOf(model
														.getWin()) - 1));
									}
									businessCommentView.setBad(""
											+ (Integer.valueOf(model.getLost()) + 1),
											R.drawable.maindetestorred);
									model.setAttribute("0");
									model.setLost(""
											+ (Integer.valueOf(model.getLost()) + 1));
									ToastUtil.show(context, "踩+1");
									UserRequest.attributeSet(
											SharedPreferencesTool.getInstance()
													.getUser(context).id,
											model.getPublish_id(), "0",
											onResult);

								} else {
									ToastUtil.show(context, "已踩过");
								}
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
	 * Replaces the list reference and redraws the rows; the caller's list becomes the adapter's
	 * backing list.
	 */
	public void addDate(ArrayList<Business> businesses) {
		this.list = businesses;
		refresh();
	}

	public ArrayList<Business> getList() {
		return list;
	}

	/**
	 * 刷新
	 */
	public void refresh() {
		notifyDataSetChanged();
	}

	/**
	 * Optional share listener; the share click checks it for null before calling it.
	 */
	OnShareListenting myOnShareListenting;

	/**
	 * 设置留言view的数据
	 */
	public void setBodyView(BusinessBodyView m, final PublishTagsView h,
			String head, String name, String time, String shouhuo,
			String imgurl, List<String> list, String pm2_5,
			String pm2_5Degree, String content, String bonus,
			String bonueTime, String deviceBrant, final Business business) {
		m.setBodyHead(head);// 头像
		m.setBody_nameText(name);// 用户名
		// getTimeString turns the server's 'T'-separated timestamp into the 19-character
		// space-separated form that getInterval needs. A null or unparsable time gives "", which
		// getInterval returns unchanged.
		time = getTimeString(time);
		time = getInterval(time);
		m.setBody_timeText(time);// 时间
		m.setBody_shuoshuoText(shouhuo);// 说说
		m.setTagsView(imgurl, list, pm2_5, pm2_5Degree, content, bonus,
				bonueTime, deviceBrant, business.getFormaldehyde(),
				business.getFormaldehyde_image());
		m.setOnShareClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(context, "APP_COUNT_MAIN_SHARE");
				String title=null;
				String pulishId=null;
				// Picks the share title in this order: post content if present; otherwise, when
				// PM2.5 is not "-1", a good-air or bad-air line if bonus is "0", else a red-packet
				// line; otherwise a general review line. The publish id is set in every branch.
				if (business.getContent() != null) {
					title=business.getContent();
					pulishId=business.getPublish_id();
				} else if (!"-1".equals(business.getPM2_5())) {

					if ("0".equals(business.getBonus())) {
						// PM2.5 below 76 counts as good air, e.g. 75 picks the good title and 76
						// the bad one. A non-numeric value throws NumberFormatException here.
						if (Integer.valueOf(business.getPM2_5()) < 76) {
							title=getWeiXinGoodAirTitle(business);
							pulishId=business.getPublish_id();
						} else {
							title=getWeiXinBadAirTitle(business);
							pulishId=business.getPublish_id();
						}
					} else {
						title="我因为在" + business.getShop_name() + "检测到PM2.5数值为"
								+ business.getPM2_5() + "，获得了一个现金红包！";
						pulishId=business.getPublish_id();
					}
				} else {
					title="我对" + business.getShop_name()
							+ "商家进行了无比公证的评价，快来看看吧~";
					pulishId=business.getPublish_id();
				}
				if(myOnShareListenting!=null){
					myOnShareListenting.ShareListenting( title, pulishId, h);
				}
			}

		});
	}

	/**
	 * Chooses a title template by the numeric category key; only keys 2 to 10 have templates and
	 * others get the general line. A non-numeric key throws NumberFormatException.
	 */
	public String getWeiXinGoodAirTitle(Business business) {
		String name = business.getShop_name();
		String pm25 = business.getPM2_5();
		String title = "";
		switch (Integer.valueOf(business.getBig_category_key())) {
		case 2:
			title = "呼吸着" + name + "PM2.5仅为" + pm25 + "的空气，撸着串就是爽，约么 ";

			break;
		case 3:
			title = "运动量大，耗氧量也大，" + name + "的PM2.5才" + pm25 + "，太棒惹！";

			break;
		case 4:
			title = name + "的PM2.5才" + pm25
					+ "，感觉酒店的wifi都比别的地方快，哈哈哈";

			break;
		case 5:
			title = "选" + name + ",不光能变得更美美哒，空气也是棒棒哒，PM2.5才" + pm25
					+ "。";

			break;
		case 6:
			title = name + "的人多到爆,但没想到这儿的PM2.5才" + pm25 + "，真牛逼！";

			break;
		case 7:
			title = name + "的PM2.5实时显示才" + pm25 + "，孩子在这玩多久都不用担心！ ";

			break;
		case 8:
			title = "小伙伴们快来看，这里的pm2.5值才有" + pm25 + "，简直就是世外桃源！ ";

			break;
		case 9:
			title = name + "的PM2.5示数显示的是" + pm25 + "，我觉得这才是好福利！哈哈！";

			break;
		case 10:
			title = "我在家，家里的PM2.5数显示" + pm25 + "，要来做客么？ ";

			break;
		default:
			title = "测量了一下这里的空气质量，大家快来看看吧！";
			break;
		}
		return title;
	}

	/**
	 * Turning the drawing cache off and then on drops any old cache, so buildDrawingCache draws
	 * the view as it is now. The returned bitmap is the view's own cache, not a copy.
	 */
	public Bitmap takeScreenShot(View view) {
		view.setDrawingCacheEnabled(false);
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap b = view.getDrawingCache();
		return b;
	}

	/**
	 * Same key-to-template scheme as the good-air titles, with the bad-air wording.
	 */
	public String getWeiXinBadAirTitle(Business business) {
		String name = business.getShop_name();
		String pm25 = business.getPM2_5();
		String title = "";
		switch (Integer.valueOf(business.getBig_category_key())) {
		case 2:
			title = name + "的空气太糟了吧，PM2.5显示" + pm25 + "，菜都感觉都不好吃了！";

			break;
		case 3:
			title = name + "的PM2.5竟然是" + pm25 + "，做瑜伽的姑娘们也不怕吸一肚子灰么。。。= =！ ";

			break;
		case 4:
			title = name + "酒店装修的再好，空气里的PM2.5都" + pm25 + "了，能住的安心么？ ";

			break;
		case 5:
			title = name + "显示PM2.5为" + pm25 + "，感觉在这空气里连自拍都不用带滤镜了。 ";

			break;
		case 6:
			title = name + "的PM2.5显示是" + pm25 + "，灾难片的现场体验么！";

			break;
		case 7:
			title = name + "的PM2.5是" + pm25 + "，把孩子带到这儿还真是有点儿担心";

			break;
		case 8:
			title = "手痒测了测" + name + "的pm2.5，居然有" + pm25 + "!!!顿时整个人都不好了";

			break;
		case 9:
			title = "我在" + name + "，公司办公室PM2.5显示" + pm25 + "，我和同事都被惊呆了！";

			break;
		case 10:
			title = "刚测了家里的PM2.5的示数竟然是" + pm25 + "，家里没法呆了，求解救！T.T。 ";

			break;
		default:
			title = "测量了一下这里的空气质量，大家快来看看吧！";
			break;
		}
		return title;
	}

	/**
	 * Only a 19-character "yyyy-MM-dd HH:mm:ss" string is converted; any other length is returned
	 * as is. Any exception, including a parse that yields null, is swallowed and leaves the input
	 * string as the result.
	 */
	public static String getInterval(String date) {
		String str = date;
		if (date.length() == 19) {
			try {
				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				ParsePosition pos = new ParsePosition(0);
				Date strtodate = formatter.parse(date, pos);
				long ms1 = strtodate.getTime();

				Date date2 = new Date();
				long ms2 = date2.getTime();

				long interval = (ms2 - ms1);
				System.out.println(interval + "间隔");
				// Under 10 s gives "刚刚", so the seconds branch only covers 10 to 59 s, e.g. 45000
				// ms becomes "45秒前".
				if (interval / 1000 < 10 && interval / 1000 >= 0) {// 小于10秒
					str = "刚刚";
				} else if (interval / 1000 < 60 && interval / 1000 > 0) {// 小于60秒

					str = ((interval % (1000 * 60)) / 1000) + "秒前";

				} else if (interval / (1000 * 60) < 60
						&& interval / (1000 * 60) > 0) {// 小于60分钟

					str = ((interval % (1000 * 60 * 60)) / (1000 * 60))
							+ "分钟前";

				} else if (interval / (1000 * 60 * 60) < 24
						&& interval / (1000 * 60 * 60) >= 0) {// 小于24小时

					str = (interval / (1000 * 60 * 60)) + "小时前";

				} else if (interval / (1000 * 60 * 60 * 24) < 3
						&& interval / (1000 * 60 * 60 * 24) >= 0) {// 小于3天

					str = (interval / (1000 * 60 * 60 * 24)) + "天前";

				} else {// 大于3天

					SimpleDateFormat formatter2 = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm");
					String dateString = formatter2.format(formatter2.parse(
							date, new ParsePosition(0)));
					str = dateString;
				}
			} catch (Exception e) {
			}

		}
		return str;
	}

	/**
	 * Converts "yyyy-MM-ddTHH:mm:ss" to the same time with a space separator; it returns "" for
	 * null or unparsable input.
	 */
	public String getTimeString(String time) {
		String timeStr = "";
		if (time == null) {
			return timeStr;
		}
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss");
		Date date = null;
		try {
			date = formatter.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
			return timeStr;
		}
		SimpleDateFormat formatter2 = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		return formatter2.format(date);
	}

	/**
	 * 设置评论View
	 */
	public void setCommentView(BusinessCommentView v, Comment comment,
			String countGood, String countBad, String attibute) {
		String count = comment.getCount();
		List<CommentInFo> commentData = comment.getData();
		v.setComment(count);
		// Sets the vote icons from the attribute: "-1" shows both in their neutral or unselected
		// style, "1" highlights like, and anything else, including "0", highlights dislike.
		if (attibute.equals("-1")) {
			v.setGood(countGood, R.drawable.btn_bw);
			v.setBad(countBad, R.drawable.mainchoosered);

		} else if (attibute.equals("1")) {
			v.setGood(countGood, R.drawable.mainchoosegreed);
			v.setBad(countBad, R.drawable.mainchoosered);

		} else {
			v.setGood(countGood, R.drawable.btn_bw);
			v.setBad(countBad, R.drawable.maindetestorred);

		}

		v.setCommentText(commentData, count);

	}

	public void setOnTitleViewListening(
			OnTitleViewListening mOnTitleViewListening) {
		this.mOnTitleViewListening = mOnTitleViewListening;
	}

	public void setOnNeedLoginListening(
			OnNeedLoginListening mOnNeedLoginListening) {
		this.mOnNeedLoginListening = mOnNeedLoginListening;
	}

	public void setOnCommentListening(OnCommentListening mOnCommentListening) {
		this.mOnCommentListening = mOnCommentListening;

	}

	/**
	 * Shared callback for every vote request; it ignores success, the error message and the map.
	 */
	OnMyResult onResult = new OnMyResult() {

		@Override
		public void onResult(boolean success, String erroMsg,
				Map<String, Object> map) {

		}
	};

	/**
	 * 添加标签数据
	 */
	public List<String> addTagDate(String s) {
		// Collects each value of the JSON object in its key iteration order. Null input gives
		// null. Invalid JSON gives an empty list, and a failure during iteration keeps the values
		// already added.
		List<String> list = new ArrayList<String>();
		if (s == null) {
			list = null;
		} else {
			try {
				JSONObject object = new JSONObject(s);
				@SuppressWarnings("unchecked")
				Iterator<String> keys = object.keys();
				while (keys.hasNext()) {
					list.add(object.getString(keys.next().toString()));
				}
			} catch (JSONException e) {

				e.printStackTrace();
			}
		}
		return list;
	}

	public void setOnShareListenting(OnShareListenting myOnShareListenting) {
		this.myOnShareListenting = myOnShareListenting;
	}

	/**
	 * Captures the given view as a bitmap for sharing through the drawing cache in takeScreenShot.
	 */
	public Bitmap getShareBitmap(View v) {
		return takeScreenShot(v);
	}

	public interface OnCommentListening {
		void comment(Business model);
	}

	public interface OnNeedLoginListening {
		void needLogin();
	}

	public interface OnShareListenting {
		void ShareListenting(String shareContext, String publishId, PublishTagsView view);
	}

	public interface OnTitleViewListening {
		void TitleViewListening(Business model);
	}

	/**
	 * Caches the three child views of a row; it is created once per inflated row and read back
	 * from the view tag on reuse.
	 */
	public final class ViewHolder {
		public BusinessBodyView businessBodyView;
		public BusinessCommentView businessCommentView;
		public PublishTagsView publishTagsView;
	}

}
