/*
 * Receives the search response for the result screen. It hides the loading state and appends the
 * returned businesses to the adapter. When nothing came back it shows the loading text as an
 * empty-result notice. A failed call only shows a network-error toast.
 */
package com.melbelor.airdetetor.activity;

import android.util.Log;
import android.view.View;

import com.melbelor.airdetetor.info.Business;
import com.melbelor.airdetetor.info.BusinessData;
import com.melbelor.airdetetor.net.OnMyResult;
import com.melbelor.airdetetor.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Map;

class SearchResultDataCallback implements OnMyResult {
	final SearchResultActivity activity;
	
	SearchResultDataCallback(SearchResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public void onResult(boolean succeed, String msg, Map<String, Object> value) {
		// Runs before the success check, so the loading state also ends on failure.
		activity.hideLoading();
		
		if (succeed) {
			BusinessData resultData = (BusinessData) value.get("data");
			ArrayList<Business> dataList = (ArrayList<Business>)resultData.getDatas();
			Log.i("search", "----"+resultData.toString());
			activity.resultAdapter.addDate(dataList);
			// The list is passed to the adapter even when empty; only the notice's visibility
			// depends on the size.
			if (dataList.size() == 0) {
				activity.loadingText.setVisibility(View.VISIBLE);
			} else {
				activity.loadingText.setVisibility(View.GONE);
			}
		} else {
			Log.i("search", "======");
			ToastUtil.show(activity, "网络通信异常，请稍后再试~");
		}
	}
}
