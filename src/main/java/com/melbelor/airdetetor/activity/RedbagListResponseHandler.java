/*
 * Parses the red bag list response with Gson. When the envelope reports success, it stores the
 * list, the total and the not-withdrawn total on the activity and hides the loading view. It then
 * sends message 1 so the activity's handler rebuilds the list and the summary.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.melbelor.airdetetor.utils.HttpAaynClient;

import org.apache.http.Header;

class RedbagListResponseHandler extends BaseJsonHttpResponseHandler {

	final RedbagDetailActivity activity;

	RedbagListResponseHandler(RedbagDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Object response) {
		Gson gson = new Gson();
		HttpAaynClient.Read_envelope envelope = gson.fromJson(rawJsonResponse,
				HttpAaynClient.Read_envelope.class);
		// When success is false, nothing on the activity changes and the loading view stays up.
		if (envelope.success) {
			activity.redbagList = envelope.red_envelope;
			activity.totalAmount= envelope.total;
			activity.pendingAmount= envelope.not_withdraw_total;
			// An empty list shows the empty view and hides the loading view. A non-empty list hides
			// both.
			if (activity.redbagList.size()==0) {
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.loadingView.setVisibility(View.GONE);
			}
			else {
				activity.emptyView.setVisibility(View.GONE);
				activity.loadingView.setVisibility(View.GONE);
			}
			activity.handler.sendEmptyMessage(1);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
						  Object errorResponse) {
		// Request failures are only logged, and the views are left as they are.
		HttpAaynClient.HttpLogError(rawJsonData);
	}

	@Override
	protected Object parseResponse(String rawJsonData, boolean isFailure) {
		return null;
	}

}
