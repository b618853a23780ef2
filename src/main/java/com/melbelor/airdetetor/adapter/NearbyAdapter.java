/*
 * Feeds a list view of nearby businesses. On construction and on addDate, the given list is sorted
 * in place by ascending numeric distance and each business gets a distance band tag; getView then
 * binds one row per business. A row shows a band header image only where its band differs from the
 * previous row's. It also fills a title view with shop details, tags parsed from a JSON string and
 * a rounded distance, and a comment view with a relative posting time. Clicks on the title view go
 * to the listener passed in at construction or later through setOnTitleViewListening.
 */
package com.melbelor.airdetetor.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.info.Business;
import com.melbelor.airdetetor.info.Tag;
import com.melbelor.airdetetor.view.BusinessCommentView2;
import com.melbelor.airdetetor.view.BusinessTitleView2;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NearbyAdapter extends BaseAdapter {

	/**
	 * The list handed to the constructor or addDate is kept by reference after being sorted in
	 * place, so the caller's list, getList() and the adapter all share it.
	 */
	List<Business> list;
	private LayoutInflater mInflater;
	OnTitleViewListening mOnTitleViewListening;

	public NearbyAdapter(Context context, ArrayList<Business> list, OnTitleViewListening mOnTitleViewListening) {
		super();
		mInflater = LayoutInflater.from(context);
		// Sorting and tagging must happen before any row is drawn, because getView reads
		// distance_tag to decide where headers go.
		this.list = SortBusienssByDistance(list);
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

		// Ids are just positions, so they change whenever addDate supplies reordered data.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Rows are recycled: child lookups happen once per inflated view and are cached in a
		// ViewHolder stored as the view's tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.nearby_list_item, null);
			holder = new ViewHolder();
			holder.businessTitleView2 = (BusinessTitleView2) convertView.findViewById(R.id.businesstitleview222);
			holder.businessCommentView2 = (BusinessCommentView2) convertView.findViewById(R.id.businesscommentview2);
			holder.distance_tip = (RelativeLayout) convertView.findViewById(R.id.distamce_lay);
			holder.distamce_im = (ImageView) convertView.findViewById(R.id.distamce_im);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Business business = list.get(position);

		// show a distance header above the first item of each distance group
		if (position == 0) {
			// The first row always gets a header, with a fixed image rather than one chosen by its
			// band.
			holder.distance_tip.setVisibility(View.VISIBLE);
			holder.distamce_im.setImageResource(R.drawable.distance_lt);

		} else {
			// Because the list is sorted ascending, bands never decrease down the list, so a tag
			// change marks the start of a higher band. "1", the lowest band, can therefore only
			// start at position 0, which is why it has no image branch here.
			if (!list.get(position).getDistance_tag().equals(list.get(position - 1).getDistance_tag())) {
				if (list.get(position).getDistance_tag().equals("3")) {
					holder.distamce_im.setImageResource(R.drawable.distance_3);
				} else if (list.get(position).getDistance_tag().equals("5")) {
					holder.distamce_im.setImageResource(R.drawable.distance_5);

				} else if (list.get(position).getDistance_tag().equals("10")) {
					holder.distamce_im.setImageResource(R.drawable.distance_10);

				} else if (list.get(position).getDistance_tag().equals("20_in")) {
					holder.distamce_im.setImageResource(R.drawable.distance_20_in);

				} else if (list.get(position).getDistance_tag().equals("20_out")) {
					holder.distamce_im.setImageResource(R.drawable.distance_20_out);

				}
				holder.distance_tip.setVisibility(View.VISIBLE);
			} else {
				// Hiding explicitly matters: a recycled view may still carry a visible header from
				// the row it showed before.
				holder.distance_tip.setVisibility(View.GONE);
			}
		}

		setTitleView(holder.businessTitleView2, business.getShop_image(), business.getShop_rate(), business.getShop_name(),
				business.getCity(), business.getShop_category(), business.getShop_price(), business.getScore_key(),
				business.getDistance(), business.getIs_from_dianping(), business.getPublish_count(),
				addTagDate(business.getCategory_operation()), business.getContent(),business.getPM2_5(),business.isHas_detector());
		setCommentView(holder.businessCommentView2, business.getCreated_at(), business.getUser_small_image(),
				business.getUser_nickname(), business.getContent());

		holder.businessTitleView2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The list is read at click time, so after addDate the listener receives whatever
				// business now sits at this position.
				mOnTitleViewListening.TitleViewListening(list.get(position));

			}
		});

		return convertView;
	}

	public void addDate(List<Business> add) {
		// Replaces the data rather than appending to it; the new list is sorted and tagged in
		// place before the view is refreshed.
		this.list = SortBusienssByDistance(add);
		refresh();
	}

	public List<Business> getList() {
		return list;
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	/**
	 * Holds the child views of one row so recycled rows can skip findViewById.
	 */
	public final class ViewHolder {
		public BusinessTitleView2 businessTitleView2;
		public BusinessCommentView2 businessCommentView2;
		public RelativeLayout distance_tip;
		public ImageView distamce_im;
	}

	public interface OnTitleViewListening {
		public void TitleViewListening(Business business);

	}

	public interface OnCommentListening {
		public void comment(Business business);

	}

	public interface OnNeedLoginListening {
		public void needLogin();
	}

	/**
	 * Compares the distance strings as doubles, giving ascending order; a distance that isn't
	 * numeric throws during sorting.
	 */
	class SortByDistance implements Comparator {
		@Override
		public int compare(Object arg0, Object arg1) {
			Business bsm0 = (Business) arg0;
			Business bsm1 = (Business) arg1;
			int flag = 0;
			if (Double.valueOf(bsm1.getDistance()) > Double.valueOf(bsm0.getDistance())) {
				flag = -1;
			} else if (Double.valueOf(bsm1.getDistance()) < Double.valueOf(bsm0.getDistance())) {
				flag = 1;
			} else {
				flag = 0;
			}
			return flag;
		}

	}

	public void setTitleView(BusinessTitleView2 businessTitleView2, String iconhead, String rate, String nikename,
			String region, String type, String price, String level, String distance, String is_from_dianping,
			String PublishCounts, List<Tag> tips, String comment, String pm25, boolean isRealDetector) {
		businessTitleView2.setBusinessHead(iconhead);
		businessTitleView2.setBusinessStars(rate, is_from_dianping);
		businessTitleView2.setBusnessName(nikename);
		businessTitleView2.setBusnessRegion(region);
		businessTitleView2.setBusnessType(type);
		businessTitleView2.setBusnessPrice(price, is_from_dianping);
		businessTitleView2.setBusnessLevel(level);
		businessTitleView2.setPublishCounts(PublishCounts);
		businessTitleView2.setTips(tips);
		businessTitleView2.setPM2_5TV(pm25);
		businessTitleView2.setRealTime(isRealDetector);
		// Rounds to one decimal: "2.34" gives round(23.4)=23, then 2.3. From 10 upward the value
		// is rounded again to a whole number, e.g. 12.46 gives 12.5 and then 13. Anything that
		// rounds to 0 is shown as 0.1.
		float disCount = (float) ((float) Math.round(Float.valueOf(distance) * 10) / 10);
		if(disCount>=10){
			disCount=Math.round(disCount);
		}
		if(disCount==0){
			disCount= (float) 0.1;
		}
		businessTitleView2.setBusnessDistance(String.valueOf(disCount));
		if (comment != null && !comment.equals("")) {
			businessTitleView2.setTipsVisibility(true);
		} else {
			businessTitleView2.setTipsVisibility(true);
		}
	}

	/**
	 * Builds a relative-time label from a "yyyy-MM-dd HH:mm:ss" string; only 19-character input is
	 * parsed, and anything else is returned as given.
	 */
	public static String getInterval(String create_time) {
		String timeInterval = create_time;
		if (create_time.length() == 19) {
			try {
				Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(create_time, new ParsePosition(0));
				long time = new Date().getTime() - date.getTime();
				System.out.println(time + "间隔");
				// Chooses a band by elapsed milliseconds: under 10 s, under a minute as seconds,
				// under an hour as minutes, under a day as hours, under three days as days, and
				// otherwise the date cut to minutes. E.g. 125000 ms is 125 s, so it falls to the
				// minute branch: 125000 / 60000 = 2. A time up to an hour in the future truncates
				// to 0 hours and lands in the hour branch.
				if (time / 1000 < 10 && time / 1000 >= 0) {
					timeInterval = "刚刚";
				} else if (time / 1000 < 60 && time / 1000 > 0) {
					timeInterval = (int) (time % (1000 * 60) / 1000) + "秒前";
				} else if (time / (60 * 1000) < 60 && time / (60 * 1000) > 0) {
					timeInterval = (int) (time % (60 * 1000 * 60) / (60 * 1000)) + "分钟前";
				} else if (time / (60 * 1000 * 60) < 24 && time / (60 * 1000 * 60) >= 0) {
					timeInterval = (int) (time / (60 * 1000 * 60)) + "小时前";
				} else if (time / (60 * 1000 * 60 * 24) < 3 && time / (60 * 1000 * 60 * 24) >= 0) {
					timeInterval = (int) (time / (60 * 1000 * 60 * 24)) + "天前";
				} else {
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
					// Reparses with the shorter pattern, which reads only up to the minutes, so
					// seconds are dropped from the output.
					timeInterval = format.format(format.parse(create_time, new ParsePosition(0)));
				}
			} catch (Exception e) {
				// text that can't be parsed is returned unchanged
			}
		}
		return timeInterval;
	}

	/**
	 * Converts a "yyyy-MM-dd'T'HH:mm:ss" timestamp into the 19-character form that getInterval
	 * expects; null yields "" and unparseable text passes through unchanged.
	 */
	public String getTimeString(String create_time) {
		String timeString = "";
		if (create_time == null) {
		} else {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			Date date = null;
			try {
				date = format.parse(create_time);
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
			SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			timeString = date != null ? format2.format(date) : create_time;
		}
		return timeString;
	}

	public void setCommentView(BusinessCommentView2 businessCommentView2, String create_time, String head_ico, String nickname,
			String comment) {

		// Both conversions run in sequence: getTimeString normalises the incoming format, then
		// getInterval turns it into a relative label.
		businessCommentView2.setTimeText(getInterval(getTimeString(create_time)));

		// Rows without comment text hide the whole comment view.
		if (comment != null && !comment.equals("")) {
			businessCommentView2.setVisibility(View.VISIBLE);
			businessCommentView2.setTextCommentMain(head_ico, nickname, comment);
		} else {
			businessCommentView2.setVisibility(View.GONE);
		}
	}

	public void setOnTitleViewListening(OnTitleViewListening mOnTitleViewListening) {
		this.mOnTitleViewListening = mOnTitleViewListening;
	}

	/**
	 * Turns a JSON object string into one Tag per key, holding that key's string value. Null input
	 * yields null rather than an empty list, and on a JSON error the tags built so far are
	 * returned.
	 */
	public List<Tag> addTagDate(String category_operation) {
		List<Tag> result = new ArrayList<Tag>();
		if (category_operation == null) {
			result = null;
		} else {
			JSONObject data;
			try {
				data = new JSONObject(category_operation);
				Iterator<String> iterator;
				iterator = data.keys();

				while (iterator.hasNext()) {
					String key = iterator.next().toString();
					String value = data.getString(key);
					Tag tp = new Tag();
					tp.setKey(key);
					tp.setValuse(value);
					result.add(tp);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	public List<Business> SortBusienssByDistance(List<Business> bl) {
		// Sorts the caller's list in place and returns that same list.
		Collections.sort(bl, new SortByDistance());

		// assign each business to a distance group
		for (int i = 0; i < bl.size(); i++) {
			// Uses the same rounding as setTitleView, so the band matches the distance shown: e.g.
			// 1.04 shows as 1.0 and is tagged "1", while 10.5 shows as 11 and is tagged "20_in".
			float disCount = (float) ((float) Math.round(Float.valueOf(bl.get(i).getDistance()) * 10) / 10);
			if(disCount>=10){
				disCount=Math.round(disCount);
			}
			if(disCount==0){
				disCount= (float) 0.1;
			}
			if (disCount <= 1) {
				bl.get(i).setDistance_tag("1");
			} else if (disCount <= 3) {
				bl.get(i).setDistance_tag("3");
			} else if (disCount <= 5) {
				bl.get(i).setDistance_tag("5");
			} else if (disCount <= 10) {
				bl.get(i).setDistance_tag("10");
			} else if (disCount <= 20) {
				bl.get(i).setDistance_tag("20_in");
			} else {
				bl.get(i).setDistance_tag("20_out");
			}
			Log.i("devlog", "---->:" + bl.get(i).getDistance());

		}
		return bl;
	}

}
