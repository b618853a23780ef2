/*
 * Handles a nearby list refresh. It replaces businessList with the returned page, shows a top tip,
 * then toggles titleView depending on whether any rows remain.
 */
package com.melbelor.airdetetor.fragment;

import android.view.View;

import com.melbelor.airdetetor.info.Business;
import com.melbelor.airdetetor.info.BusinessData;
import com.melbelor.airdetetor.net.OnMyResult;

import java.util.ArrayList;
import java.util.Map;

 class NearbyRefreshCallback implements OnMyResult {

	 final NearbyFragment fragment;

	 NearbyRefreshCallback(NearbyFragment nearbyfragment) {
		 fragment = nearbyfragment;
	 }

	 public void onResult(boolean flag, String s, Map<String, Object> map) {
		// hideLoading and the pull-down completion run first, so the spinner stops whether the request
		// succeeded or failed.
		fragment.hideLoading();
		fragment.refreshListView.onPullDownRefreshComplete();
		if (flag) {
			ArrayList<Business> arraylist = (ArrayList) ((BusinessData) map
					.get("data")).getDatas();
			// clear followed by addAll replaces the list instead of appending; the result map must
			// carry a BusinessData under "data".
			fragment.businessList.clear();
			fragment.businessList.addAll(arraylist);
			fragment.adapter.addDate(fragment.businessList);
			// Zero rows show "already latest" and one or more show "updated".
			if (arraylist.size() == 0)
				fragment.showTopTip("已是最新");
			if (arraylist.size() > 0)
				fragment.showTopTip("更新成功");
			fragment.refreshListView.onPullUpRefreshComplete();
		} else {
			fragment.refreshListView.onPullUpRefreshComplete();
			fragment.showTopTip("更新失败");
		}
		// This check runs after both branches, so a failed refresh keeps the previous list's
		// state; e.g. 0 rows gives VISIBLE and 3 rows gives GONE.
		if (fragment.businessList.size() == 0)
			fragment.titleView.setVisibility(View.VISIBLE);
		else
			fragment.titleView.setVisibility(View.GONE);
	 }
}
