/*
 * Hands a history entry back to the caller: on click it packs the model's average value, district,
 * coordinates, road and sequence into an Intent, sets that as the history activity's RESULT_OK
 * result and finishes the activity.
 */
package com.melbelor.airdetetor.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.melbelor.airdetetor.info.HistoryDateModel;

class HistoryItemClickListener implements OnClickListener {
	
	final HistoryAdapter adapter;
	final HistoryDateModel model;

	HistoryItemClickListener(HistoryAdapter historyAdapter,
			HistoryDateModel historyDateModel) {
		adapter = historyAdapter;
		model = historyDateModel;
	}

	@Override
	public void onClick(View v) {
		Intent data = new Intent();
		data.putExtra("", model.averageValue);
		data.putExtra("district", model.district);
		data.putExtra("longitude", model.longitude);
		data.putExtra("latitude", model.latitude);
		data.putExtra("road", model.road);
		data.putExtra("province", model.district);
		data.putExtra("pm2.5", model.averageValue);
		data.putExtra("sequence", model.sequence);
		// The result is set before finish so that it reaches the caller.
		adapter.activity.setResult(Activity.RESULT_OK, data);
		adapter.activity.finish();
	}

}
