/*
 * List adapter that renders the activity's redbagList. It reads that field directly on every call
 * and keeps no copy of its own.
 */
package com.melbelor.airdetetor.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.utils.HttpAaynClient;

class RedbagListAdapter extends BaseAdapter {

	final RedbagDetailActivity activity;

	RedbagListAdapter(RedbagDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the adapter can be attached before any data has
		// loaded.
		return activity.redbagList==null?0:activity.redbagList.size();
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
		// A row is inflated only when no recycled view is offered.
		if (null == convertView)
			convertView = LayoutInflater.from(activity).inflate(R.layout.redbag_list_item, null);

		TextView type = (TextView) convertView.findViewById(R.id.rb_type);
		TextView amount = (TextView) convertView.findViewById(R.id.item_content);
		TextView createTime = (TextView) convertView.findViewById(R.id.item_time);
		TextView status = (TextView) convertView.findViewById(R.id.rb_status);
		// Every field of a recycled row is rewritten, including the status background, so values
		// from an earlier row never carry over.
		HttpAaynClient.RedbagModel redbagModel = activity.redbagList.get(position);
		type.setText(redbagModel.type);
		amount.setText(redbagModel.bonus + " 元");
		createTime.setText(redbagModel.datetime);
		// Entries not yet withdrawn get a "not withdrawn" label on a coloured background.
		// Withdrawn ones read "withdrawn" with a transparent background, which also clears any
		// colour left on a recycled row.
		if (!redbagModel.is_withdraw) {
			status.setText("未提");
			status.setBackgroundColor(Color.rgb(255, 187, 51));
		}else{
			status.setText("已提现");
			status.setBackgroundColor(Color.TRANSPARENT);
		}
		return convertView;
	}

}
