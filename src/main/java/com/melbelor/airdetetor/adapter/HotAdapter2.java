/*
 * Backs a feed list of Business entries in which position 0 is drawn as an image carousel and
 * every other position as a shop summary plus a comment. The carousel's data does not come from
 * the list's first entry but from a CarouselDataInfo loaded through SharedPreferencesTool, fed to
 * an ImagePagerAdapter inside an AutoScrollViewPager, and its taps go to OnCarouseClickListener.
 * Other rows pass the entry's fields through setTitleView and setCommentView, parsing the category
 * JSON with addTagDate and turning the creation time into a relative label with getTimeString and
 * then getInterval. Taps on a shop header go to OnTitleViewListening with the entry at that
 * position.
 */
package com.melbelor.airdetetor.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.info.Business;
import com.melbelor.airdetetor.info.Carouse;
import com.melbelor.airdetetor.info.CarouselDataInfo;
import com.melbelor.airdetetor.info.Tag;
import com.melbelor.airdetetor.utils.SharedPreferencesTool;
import com.melbelor.airdetetor.view.BusinessCommentView2;
import com.melbelor.airdetetor.view.BusinessTitleView2;
import com.melbelor.airdetetor.view.carouselview.AutoScrollViewPager;
import com.melbelor.airdetetor.view.carouselview.ImagePagerAdapter;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HotAdapter2 extends BaseAdapter {

	// 填充数据的list
	ArrayList<Business> list;
	// 用来导入布局
	private LayoutInflater mInflater;
	private Context context;
	/**
	 * Required: title clicks call it without a null check; set it through the constructor or
	 * setOnTitleViewListening.
	 */
	OnTitleViewListening mOnTitleViewListening;
	/**
	 * Optional; carousel taps are dropped while this is null.
	 */
	OnCarouseClickListener onCarouseClickListener;

	public HotAdapter2(Context context, ArrayList<Business> list,
			OnTitleViewListening onTitleViewListening) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.list = list;
		this.mOnTitleViewListening = onTitleViewListening;
	}

	public int getCount() {
		return list.size(); // ListView的条目数
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Rows are recycled, so each branch below resets what the other branch changes: position 0
		// hides the shop views, and the other rows hide the carousel and stop its scrolling.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.hot_item, null);
			holder = new ViewHolder();
			holder.businessTitleView2 = (BusinessTitleView2) convertView
					.findViewById(R.id.businessTitleView2_main);
			holder.businessCommentView2 = (BusinessCommentView2) convertView
					.findViewById(R.id.businessCommentView2_main);
			holder.autoscrollview_relativelayout = (RelativeLayout) convertView
					.findViewById(R.id.autoscrollview_relativelayout);
			holder.autoScrollViewPager = (AutoScrollViewPager) convertView
					.findViewById(R.id.viewPager);
			holder.indexText = (TextView) convertView.findViewById(R.id.indexText);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Business business = (Business) list.get(position);

		/** 判断，第一条数据显示轮播图 **/
		if (position == 0) {
			holder.businessTitleView2.setVisibility(View.GONE);
			holder.businessCommentView2.setVisibility(View.GONE);
			// Reloaded from preferences on every bind of row 0. When nothing is stored or the
			// result list is empty, the shop views stay hidden and the carousel keeps whatever
			// visibility the recycled row had.
			CarouselDataInfo value = SharedPreferencesTool.getInstance()
					.loadCarouselDataInfo(context);
			Log.i("lunbo", "value.result4" + value);
			if (value != null) {
				List<Carouse> listcarouse = value.getResults();
				final int length = listcarouse.size();
				if (length > 0) {
					ImagePagerAdapter layerAdapter;

					// Infinite looping is only turned on for two or more images.
					if (length == 1) {
						layerAdapter = new ImagePagerAdapter(context, listcarouse);
					} else {
						layerAdapter = new ImagePagerAdapter(context, listcarouse)
								.setInfiniteLoop(true);

					}
					layerAdapter
							.setOnItemListening(new ImagePagerAdapter.OnItemListening() {
								public void ItemListening(String url) {
									if (onCarouseClickListener != null) {
										onCarouseClickListener.CarouseClickListening(url);
									}
								}
							});
					holder.autoscrollview_relativelayout
							.setVisibility(View.VISIBLE);
					holder.autoScrollViewPager.setAdapter(layerAdapter);
					holder.autoScrollViewPager
							.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

								public void onPageSelected(int position) {
									// The page index runs far past the image count, so it is
									// reduced modulo length and made 1-based: with 3 images, page
									// 4998 gives 4998 % 3 + 1 = 1, shown as "1/3".
									holder.indexText.setText((position % length + 1)
											+ "/" + length);
								}

								public void onPageScrolled(int position,
										float positionOffset,
										int positionOffsetPixels) {
								}

								public void onPageScrollStateChanged(int state) {
								}
							});
					holder.autoScrollViewPager.setInterval(5000);// 滚动时间
					holder.autoScrollViewPager.setSlideBorderMode(0);

					holder.autoScrollViewPager.setCycle(true);// 循环支持。
					holder.autoScrollViewPager.setBorderAnimation(true);// 边缘回弹功能开启或关闭

					// Starts near page 5000, rounded down to a multiple of the image count so the
					// counter begins at the first image: with 3 images, 5000 - 5000 % 3 = 4998,
					// which the counter shows as 1/3.
					holder.autoScrollViewPager
							.setCurrentItem(5000 - 5000 % listcarouse.size());

					// With one image there is neither a counter nor auto-scroll.
					if (listcarouse.size() > 1) {
						holder.indexText.setVisibility(View.VISIBLE);
						holder.autoScrollViewPager.startAutoScroll();
					} else {
						holder.indexText.setVisibility(View.GONE);
						holder.autoScrollViewPager.stopAutoScroll();
					}
				}
			}

		} else {
			// Stops any carousel still running on a recycled row-0 view before it is reused as a
			// shop row.
			holder.autoScrollViewPager.stopAutoScroll();
			holder.autoscrollview_relativelayout.setVisibility(View.GONE);
			holder.businessTitleView2.setVisibility(View.VISIBLE);
			holder.businessCommentView2.setVisibility(View.VISIBLE);

			// addTagDate returns null when the entry has no category string, and that null is
			// passed on to setTips.
			setTitleView(holder.businessTitleView2,
					business.getShop_image(),
					business.getShop_rate(), business.getShop_name(),
					business.getCity(),
					business.getShop_category(),
					business.getShop_price(), business.getScore_key(),
					business.getDistance(), business.getIs_from_dianping(),
					business.getPublish_count(),
					addTagDate(business.getCategory_operation()),
					business.getContent(), business.getPM2_5(),business.isHas_detector());

			setCommentView(holder.businessCommentView2,
					business.getCreated_at(),
					business.getUser_small_image(),
					business.getUser_nickname(), business.getContent());
			// Looks the entry up at tap time, so after addDate swaps the list the tap reports the
			// entry now at this position.
			holder.businessTitleView2
					.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							mOnTitleViewListening.TitleViewListening(list.get(position));
						}
					});
		}

		return convertView;
	}

	/**
	 * Replaces the list reference and redraws.
	 */
	public void addDate(ArrayList<Business> list) {
		this.list = list;
		refresh();
	}

	public ArrayList<Business> getList() {
		return list;
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	public void setTitleView(BusinessTitleView2 businessView, String shop_image,
			String shop_rate, String shop_name, String city,
			String shop_category, String shop_price, String score_key,
			String distance, String is_from_dianping,
			String publish_count, List<Tag> category_operation, String title,
			String PM2_5,boolean has_detector) {
		businessView.setBusinessHead(shop_image);
		businessView.setBusinessStars(shop_rate, is_from_dianping);
		businessView.setBusnessName(shop_name);
		businessView.setBusnessRegion(city);
		businessView.setBusnessType(shop_category);
		businessView.setBusnessPrice(shop_price, is_from_dianping);
		businessView.setBusnessLevel(score_key);
		businessView.setPublishCounts(publish_count);
		businessView.setTips(category_operation);
		businessView.setPM2_5TV(PM2_5);
		businessView.setRealTime(has_detector);
		// Distance is parsed as a float, so a null or non-numeric string throws here. It is
		// rounded to one decimal, from 10 upward to a whole number, and a result of 0 is shown as
		// 0.1. For example, 3.46 gives 3.5, 12.34 gives 12.3 and then 12.0, and 0.04 gives 0.0 and
		// then 0.1.
		float s1=Math.round(Float.valueOf(distance)*10)/10f;
		if(s1>=10){
			s1=Math.round(s1);
		}
		if(s1==0){
			s1=0.1f;
		}
		businessView.setBusnessDistance(String.valueOf(s1));
		if (title == null || title.equals("")) {            
			businessView.setTipsVisibility(true);
		} else {
			businessView.setTipsVisibility(true);
		}
	}

	/* 把时间转换成距现在的间隔描述 */
	public static String getInterval(String date) {
		// Returns the input unchanged unless it has 19 characters, the length of yyyy-MM-dd
		// HH:mm:ss. The elapsed milliseconds pick the label: under 10 s 刚刚 (just now), under a
		// minute N秒前, under an hour N分钟前, under a day N小时前, under 3 days N天前, otherwise the date
		// cut to minutes. For example, 90 s ago gives 90000 / 60000 = 1, so 1分钟前. Any exception,
		// such as from an unparsable date, leaves the input returned as is.
		String str = date;
		if (date.length() == 19) {
			try {
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				ParsePosition pos = new ParsePosition(0);
				Date strtodate = simpleDateFormat.parse(date, pos);
				long dd = new Date().getTime() - strtodate.getTime();
				System.out.println(dd + "间隔");

				if (dd / 1000 < 10 && dd / 1000 >= 0) {
					str = "刚刚";
				} else if (dd / 1000 < 60 && dd / 1000 > 0) {
					str = (int) (dd % (1000 * 60) / 1000) + "秒前";
				} else if (dd / (1000 * 60) < 60 && dd / (1000 * 60) > 0) {
					str = (int) (dd % (1000 * 60 * 60) / (1000 * 60))
							+ "分钟前";
				} else if (dd / (1000 * 60 * 60) < 24 && dd / (1000 * 60 * 60) >= 0) {
					str = (int) (dd / (1000 * 60 * 60)) + "小时前";
				} else if (dd / (1000 * 60 * 60 * 24) < 3 && dd / (1000 * 60 * 60 * 24) >= 0) {
					str = (int) (dd / (1000 * 60 * 60 * 24)) + "天前";
				} else {

					SimpleDateFormat sdf2 = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm");
					String sd2 = sdf2.format(sdf2.parse(date, new ParsePosition(0)));

					str = sd2;
				}
			} catch (Exception e) {
			}

		}
		return str;
	}

	/** 接收没有"Z"的用这个方法 **/
	public String getTimeString(String date) {
		// Reformats yyyy-MM-ddTHH:mm:ss (no Z) into yyyy-MM-dd HH:mm:ss for getInterval. Null
		// gives an empty string, an unparsable value is returned unchanged, and text after the
		// seconds is ignored by parse.
		if (date == null) {
			return "";
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"); // 定义格式，不显示毫秒

		Date s = null;
		try {
			s = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return date;
		}
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf2.format(s);
	}
	public void setCommentView(BusinessCommentView2 businessView,
			String created_at, String user_small_image, String user_nickname,
			String content) {
		// The time label is set even when the view is then hidden for empty content.
		businessView.setTimeText(getInterval(getTimeString(created_at)));
		if (content == null || content.equals("")) {
			businessView.setVisibility(View.GONE);
		} else {
			businessView.setVisibility(View.VISIBLE);
			businessView.setTextCommentMain(user_small_image, user_nickname,
					content);
		}
	}

	public void setOnTitleViewListening(
			OnTitleViewListening onTitleViewListening) {
		this.mOnTitleViewListening = onTitleViewListening;
	}

	/**
	 * Turns a JSON object string into one Tag per key holding that key's string value, in the
	 * iterator's key order. Null input returns null rather than an empty list, and malformed JSON
	 * fails in the constructor, so it returns an empty list.
	 */
	public List<Tag> addTagDate(String category_operation) {
		List<Tag> categoryList = new ArrayList<Tag>();
		if (category_operation == null) {
			categoryList = null;
		} else {
			try {

				JSONObject jsonObject = new JSONObject(category_operation);
				Iterator<?> it = jsonObject.keys();
				while (it.hasNext()) {
					String key = it.next().toString();
					String value = jsonObject.getString(key);
					Tag tag = new Tag();
					tag.setKey(key);
					tag.setValuse(value);
					categoryList.add(tag);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return categoryList;
	}

	public void setOnCarouseClickListener(
			OnCarouseClickListener onCarouseClickListener) {
		this.onCarouseClickListener = onCarouseClickListener;
	}

	public interface OnCarouseClickListener {
		public void CarouseClickListening(String url);
	}

	public interface OnCommentListening {
		public void comment(Business business);
	}

	public interface OnNeedLoginListening {
		public void needLogin();
	}

	public interface OnTitleViewListening {
		public void TitleViewListening(Business business);
	}

	/**
	 * Holds a row's child views; it is stored as the row's tag and reused when the row is
	 * recycled.
	 */
	public final class ViewHolder {
		public BusinessTitleView2 businessTitleView2;
		public BusinessCommentView2 businessCommentView2;
		public AutoScrollViewPager autoScrollViewPager;
		public TextView indexText;
		public RelativeLayout autoscrollview_relativelayout;
	}

}
