/*
 * Shows the stored measurement history as a list. onCreate loads the records once from
 * HistoryDatesManager.getFromSP into dateModels and attaches a HistoryAdapter built over this
 * activity. The package-visible helpers turn a record into display values: isDayChanged decides
 * where a new day starts, and formatDateLabel turns a begin time into a relative label and sets
 * the record's canBePublish flag. getColorForValue and getIconForValue map a reading to one of
 * seven bands, and formatTimeRange prints the hour span. dateModels must be loaded before the list
 * asks the adapter for rows.
 */
package com.melbelor.airdetetor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.HistoryDateModel;
import com.melbelor.airdetetor.utils.HistoryDatesManager;
import com.melbelor.airdetetor.view.TopLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class HisoryActivity extends Activity {
	private final String logTag = HisoryActivity.class.getSimpleName();
	TopLayout topLayout;
	ListView listView;
	ArrayList<HistoryDateModel> dateModels;
	HistoryDatesManager datesManager;
	TextView emptyText;

	/**
	 * Created when the field is initialised, with this activity; it is attached to listView only
	 * at the end of onCreate, after dateModels has been loaded.
	 */
	HistoryAdapter adapter = new HistoryAdapter(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushAgent mPushAgent = PushAgent
				.getInstance(MyAPP.getInstance().getApplicationContext());
		mPushAgent.onAppStart();
		setContentView(R.layout.activity_history);
		datesManager = new HistoryDatesManager(this);
		// dateModels is read once here and not reloaded in onResume, so records saved while this
		// screen is open appear only after it is recreated.
		dateModels = datesManager.getFromSP();

		emptyText = (TextView) findViewById(R.id.txt_empty);
		topLayout = (TopLayout) findViewById(R.id.topLayout1);
		topLayout.setTopLayoutListener(new HistoryTopLayoutListener(this));
		// An empty history shows the empty text and a toast; the list is still attached, with no
		// rows.
		if (dateModels.size() == 0) {
			emptyText.setVisibility(View.VISIBLE);
			Toast.makeText(this, "没有历史数据哦！", Toast.LENGTH_SHORT).show();
		} else {
			emptyText.setVisibility(View.INVISIBLE);
		}
		listView = (ListView) findViewById(R.id.listView1);

		listView.setAdapter(adapter);
	}

	public void back(View view) {
		// Finishes with RESULT_CANCELED, so a caller that started this screen for a result
		// receives no data.
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * 判断当前位置和 position-1 位置的日期（日）是否不同
	 */
	boolean isDayChanged(int position) {
		// The first row always counts as a new day. Otherwise only the two-digit day at indices
		// 8–9 of beginTime (the dd of a yyyy:MM:dd:HH:mm:ss string) is compared, so the 5th of one
		// month followed by the 5th of the next counts as unchanged.
		if (position > 0) {
			String cur = dateModels.get(position).beginTime;
			String last = dateModels.get(position - 1).beginTime;

			int a = Integer.valueOf(cur.substring(8, 10));
			int b = Integer.valueOf(last.substring(8, 10));
			return (a != b);
		} else {
			return true;
		}
	}

	/**
	 * 根据传入模型对象获取对应日期标签
	 */
	String formatDateLabel(HistoryDateModel model) {
		String date = model.beginTime;
		// Today's date is formatted in the same layout beginTime is read in, so the same substring
		// positions give year (0–3), month (5–6) and day (8–9) for both.
		SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd:HH:mm:ss");
		long currentTimeMillis = System.currentTimeMillis();
		String curTime = format.format(new Date(currentTimeMillis));

		String result = "today";
		int day1, month1, year1, day2, month2, year2;
		try {
			year1 = Integer.valueOf(date.substring(0, 4));
			month1 = Integer.valueOf(date.substring(5, 7));
			day1 = Integer.valueOf(date.substring(8, 10));

			year2 = Integer.valueOf(curTime.substring(0, 4));
			month2 = Integer.valueOf(curTime.substring(5, 7));
			day2 = Integer.valueOf(curTime.substring(8, 10));
		} catch (Exception e1) {
			e1.printStackTrace();
			return "-";
		}
		if (year1 == year2) {
			if (month1 == month2) {
				// Only a record from today's calendar date sets canBePublish to true, and this
				// branch returns before the final reset below.
				if (day1 == day2) {
					model.canBePublish = true;
					result = "today";
					return result;
				} else {
					// Same month but another day: the gap is measured in milliseconds from
					// timemillis, not in calendar days, so a record less than 24 hours old reads
					// "yestoday" and an older one reads "two days ago" however old it is.
					if (currentTimeMillis - model.timemillis > 1000 * 60 * 60 * 24) {
						model.canBePublish = false;
						result = "two days ago";
					} else if (currentTimeMillis - model.timemillis < 1000 * 60 * 60 * 24) {
						model.canBePublish = false;
						result = "yestoday";

					}
				}

			} else {
				// Another month of the same year: within 24 hours it reads "yestoday", otherwise
				// month and day, e.g. month 3 and day 7 give "3月7".
				if (currentTimeMillis - model.timemillis < 1000 * 60 * 60 * 24) {
					model.canBePublish = false;
					result = "yestoday";
				} else {
					model.canBePublish = false;
					result = month1 + "月" + day1;
				}

			}
		} else {
			model.canBePublish = false;
			// A different year gives year, month and day joined by 年 and 月, with no zero padding
			// because the parts were parsed as integers.
			result = year1 + "年" + month1 + "月" + day1;
		}
		// Every path that reaches this line leaves canBePublish false; only the today branch above
		// returns before it.
		model.canBePublish = false;
		return result;
	}

	@SuppressWarnings("deprecation")
	int getColorForValue(String value) {
		int val = -1;
		Integer level = Integer.valueOf(value);
		getResources().getColor(R.color.first);
		// The bands are inclusive: 0–34, 35–74, 75–114, 115–149, 150–249, 250–349, and 350 upward.
		// For example, "120" falls in 115–149 and gets R.color.three. A negative value returns -1,
		// and non-numeric text makes Integer.valueOf throw NumberFormatException.
		if (level > -1 && level < 35) {
			val = getResources().getColor(R.color.first);
		} else if (level > 34 && level < 75) {
			val = getResources().getColor(R.color.best);
		} else if (level > 74 && level < 115) {
			val = getResources().getColor(R.color.second);
		} else if (level > 114 && level < 150) {
			val = getResources().getColor(R.color.three);

		} else if (level > 149 && level < 250) {
			val = getResources().getColor(R.color.third);

		} else if (level > 249 && level < 350) {
			val = getResources().getColor(R.color.forth);

		} else if (level > 349) {
			val = getResources().getColor(R.color.fifth);
		}

		return val;
	}

	final int getIconForValue(String value) {
		int id = 0;
		int val = Integer.valueOf(value);

		// Uses the same seven bands as getColorForValue, mapped to share_icon_1 through
		// share_icon_7; a negative value returns 0, which is not a drawable id.
		if (val > -1 && val < 35) {
			id = R.drawable.share_icon_1;
		} else if (val > 34 && val < 75) {
			id = R.drawable.share_icon_2;
		} else if (val > 74 && val < 115) {
			id = R.drawable.share_icon_3;
		} else if (val > 114 && val < 150) {
			id = R.drawable.share_icon_4;
		} else if (val > 149 && val < 250) {
			id = R.drawable.share_icon_5;
		} else if (val > 249 && val < 350) {
			id = R.drawable.share_icon_6;
		} else if (val > 349) {
			id = R.drawable.share_icon_7;
		}
		return id;
	}

	final String formatTimeRange(String date, String date2) {
		StringBuilder builder = new StringBuilder();
		String curTime = new SimpleDateFormat("yyyy:MM:dd:HH:mm:ss")
				.format(new Date(System.currentTimeMillis()));
		// Hour and minute are taken from indices 11–12 and 14–15 of each timestamp, so both
		// strings must be at least 16 characters long and in the yyyy:MM:dd:HH:mm:ss layout.
		String hour0 = date.substring(11, 13);
		String min0 = date.substring(14, 16);
		String hour1 = date2.substring(11, 13);
		String min1 = date2.substring(14, 16);
		builder.append(hour0);
		builder.append(":");
		builder.append(min0);
		// When start and end minutes match, the end minute is printed one higher with zero
		// padding: start 10:05 and end 10:05 give "10:05-10:06". Different minutes are printed
		// unchanged, e.g. "10:05-10:20".
		if (Integer.valueOf(min0) == Integer.valueOf(min1)) {
			builder.append("-");
			builder.append(hour1);
			builder.append(":");
			int min1int = Integer.valueOf(min1);
			if (min1int + 1 < 10) {
				builder.append("0" + (min1int + 1));
			} else {
				builder.append((min1int + 1));
			}
		} else {
			builder.append("-");
			builder.append(hour1);
			builder.append(":");
			builder.append(min1);
		}
		return builder.toString();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onPageStart here and onPageEnd in onPause use the same page name; renaming one without
		// the other splits the page timing.
		MobclickAgent.onPageStart("HisoryActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("HisoryActivity");
		MobclickAgent.onPause(this);
	}
}
