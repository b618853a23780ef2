/*
 * Handles a full reload of the nearby list: it hides loading, ends both pull states and replaces
 * businessList with the returned page.
 */
package com.melbelor.airdetetor.fragment;

import com.melbelor.airdetetor.info.Business;
import com.melbelor.airdetetor.info.BusinessData;
import com.melbelor.airdetetor.net.OnMyResult;

import java.util.ArrayList;
import java.util.Map;

 class NearbyLoadCallback implements OnMyResult {

	 final NearbyFragment fragment;

	 NearbyLoadCallback(NearbyFragment nearbyfragment) {
		 fragment = nearbyfragment;
	 }

	 public void onResult(boolean flag, String s, Map<String, Object> map) {
		fragment.hideLoading();
		fragment.refreshListView.onPullDownRefreshComplete();
		if (flag) {
			ArrayList<Business> arraylist = (ArrayList) ((BusinessData) map
					.get("data")).getDatas();
			// Clearing before addAll makes this a replace, unlike the load-more path. The map must
			// hold a BusinessData under "data".
			fragment.businessList.clear();
			fragment.businessList.addAll(arraylist);
			fragment.adapter.addDate(fragment.businessList);
			// An empty result shows the "already latest" top tip and any rows show the "updated"
			// tip; a failed request shows "update failed".
			if (arraylist.size() == 0)
				fragment.showTopTip("已是最新");
			if (arraylist.size() > 0)
				fragment.showTopTip("更新成功");
			fragment.refreshListView.onPullUpRefreshComplete();
		} else {
			fragment.refreshListView.onPullUpRefreshComplete();
			fragment.showTopTip("更新失败");
		}
	 }
}
