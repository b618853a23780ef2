/*
 * Builds the history list rows straight from HisoryActivity.dateModels. Each row shows the average
 * value with a colour and icon chosen by the activity, the formatted time range, a date label, the
 * district and a share button. The activity's isDayChanged decides whether a row's date label
 * shows. The adapter keeps no data of its own, so every bind reads the activity's current list.
 */
package com.melbelor.airdetetor.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.info.HistoryDateModel;

class HistoryAdapter extends BaseAdapter {

	final HisoryActivity activity;

	HistoryAdapter(HisoryActivity hisoryActivity) {
		activity = hisoryActivity;
	}

	@Override
	public int getCount() {
		// A null dateModels gives an empty list.
		return activity.dateModels == null ? 0 : activity.dateModels.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = LayoutInflater.from(activity);
		if (convertView == null) {
			// No holder is cached in a tag, so each view below is looked up and reset on every
			// bind.
			convertView = mInflater.inflate(R.layout.item_history, null);
		}
		HistoryDateModel model = activity.dateModels.get(position);
		String startTime = model.beginTime;
		String endTime = model.finishTime;
		// The average is turned into a string once and reused for the colour, the text and the
		// icon.
		String pmValue = model.averageValue + "";
		TextView pmValueText = (TextView) convertView
				.findViewById(R.id.HistoryPm25Value);
		pmValueText.setTextColor(activity.getColorForValue(pmValue));
		pmValueText.setText(pmValue);
		TextView locationText = (TextView) convertView
				.findViewById(R.id.HistoryLocationInfor);
		locationText.setText(activity.formatTimeRange(startTime, endTime));
		final Button shareButton = (Button) convertView
				.findViewById(R.id.HistoryShareButton);
		// A new listener on every bind ties the button to this row's model rather than to the
		// model the recycled view showed before.
		shareButton.setOnClickListener(new HistoryItemClickListener(this, model));
		ImageView pmImage = (ImageView) convertView
				.findViewById(R.id.HistoryPmImage);
		pmImage.setImageResource(activity.getIconForValue(pmValue));
		TextView dateText = (TextView) convertView
				.findViewById(R.id.HistoryDateText);
		RelativeLayout labelLayout = (RelativeLayout) convertView
				.findViewById(R.id.rl_History_DateLabel);
		dateText.setText(activity.formatDateLabel(model));
		if (activity.isDayChanged(position)) {
			labelLayout.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE instead of GONE keeps the label's space, so rows keep one layout whether
			// or not the label shows.
			labelLayout.setVisibility(View.INVISIBLE);
		}
		TextView positionText = (TextView) convertView
				.findViewById(R.id.HistoryPositionText);
		// A row counts as located only when district is set and loaction is neither "--" nor three
		// characters or shorter; otherwise the position reads "--", sharing is switched off and
		// canBePublish is cleared on the model itself.
		if (model.district != null && !model.loaction.equals("--")
				&& model.loaction.length() > 3) {
			positionText.setText(model.district);
			if (model.canBePublish) {
				shareButton.setEnabled(true);
				shareButton.setClickable(true);
				shareButton.setTextColor(Color.BLACK);
			} else {
				shareButton.setClickable(false);
				shareButton.setTextColor(Color.GRAY);
			}
		} else {
			positionText.setText("--");
			shareButton.setEnabled(false);
			model.canBePublish = false;
			shareButton.setTextColor(Color.GRAY);
		}
		return convertView;
	}

}
