/*
 * Handles the result of a next-page request for the publish-record list. Returned items are
 * appended to the activity's list and handed to the adapter, and the pull-to-refresh is ended.
 * Then, 400 ms later, a tip reports no more data, a successful load, or a failed load.
 */
package com.melbelor.airdetetor.activity;

import android.os.Handler;

import com.melbelor.airdetetor.info.Business;
import com.melbelor.airdetetor.info.BusinessData;
import com.melbelor.airdetetor.net.OnMyResult;

import java.util.List;
import java.util.Map;

class LoadMoreResultCallback implements OnMyResult {
    final publishRecordActivity activity;

    LoadMoreResultCallback(publishRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, String resultText, Map<String, Object> result) {

        if (success) {
            // Expects a BusinessData under "data"; a success result without it fails at getDatas.
            BusinessData businessData = (BusinessData) result.get("data");
            List<Business> buinessList = businessData.getDatas();
            if (buinessList.size() > 0) {
                activity.businessList.addAll(buinessList);
                // The adapter receives the full accumulated list, not just the new page.
                activity.adapter.addDate(activity.businessList);
            }
            activity.refreshListView.onRefreshComplete();
            // An empty page means nothing more came back; only one of these two tips is posted.
            if (buinessList.size() == 0) {
                new Handler().postDelayed(new NoMoreDataToast(this), 400);
            }
            if (buinessList.size() > 0) {
                new Handler().postDelayed(new LoadSuccessToast(this), 400);
            }
        } else {
            // Failure also ends the refresh so the list leaves its loading state.
            activity.refreshListView.onRefreshComplete();
            new Handler().postDelayed(new LoadFailToast(this), 400);
        }
    }
}
