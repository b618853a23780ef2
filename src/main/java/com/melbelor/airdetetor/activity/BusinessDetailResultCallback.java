/*
 * Handles the result of a business-detail request for the business-info screen. On success it
 * appends the returned publishes to the screen's list and adapter and shows the first entry's two
 * counts. It then ends the pull-to-refresh and, 400 ms later, shows a note for either no more data
 * or a successful load. On failure it ends the refresh and shows a load-failed note.
 */
package com.melbelor.airdetetor.activity;

import android.os.Handler;

import com.melbelor.airdetetor.info.Business;
import com.melbelor.airdetetor.info.BusinessDetailInfo;
import com.melbelor.airdetetor.net.OnMyResult;

import java.util.List;
import java.util.Map;

/**
 * 获取数据
 */

class BusinessDetailResultCallback implements OnMyResult {

    final BusinessInfoActivity activity;

    BusinessDetailResultCallback(BusinessInfoActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResult(boolean success, String resultText, Map<String, Object> result) {

        if (success) {

            // The "data" entry is cast to BusinessDetailInfo, so a success result without it, or
            // holding another type, fails here.
            BusinessDetailInfo businessDetailInfo = (BusinessDetailInfo) result.get("data");

            List<Business> buinessList = businessDetailInfo.getPublishes();
            if (buinessList.size() > 0) {
                // Both labels take their counts only from the first publish of this page.
                activity. label1Text.setText(buinessList.get(0).getRecommended_count());
                activity.label2Text.setText(buinessList.get(0).getNot_recommended_count());

                // New items are appended, not substituted, and the adapter then receives the whole
                // accumulated list.
                activity.businessList.addAll(buinessList);
                activity.businessAdapter.addDate(activity.businessList);
            }

            activity.refreshListView.onRefreshComplete();
            if (buinessList.size() == 0) {
                // Notes are posted 400 ms later on a Handler bound to the current thread's looper,
                // and only one of the two success notes is posted.
                new Handler().postDelayed(new NoMoreDataTask(this), 400);
            }
            if (buinessList.size() > 0) {
                new Handler().postDelayed(new LoadSuccessTask(this), 400);
            }
        } else {
            activity.refreshListView.onRefreshComplete();
            new Handler().postDelayed(new LoadFailTask(this), 400);
        }
    }
}
