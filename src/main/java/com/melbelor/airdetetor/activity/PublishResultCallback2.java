/*
 * Handles the first load of the publish-record list. It hides the loading indicator on every
 * result. On success it either shows the empty-state tip when no items came back, or swaps the
 * list contents for the returned items and shows the list.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;

import com.melbelor.airdetetor.info.Business;
import com.melbelor.airdetetor.info.BusinessData;
import com.melbelor.airdetetor.net.OnMyResult;

import java.util.List;
import java.util.Map;

class PublishResultCallback2 implements OnMyResult {
    final publishRecordActivity activity;

    PublishResultCallback2(publishRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, String resultText, Map<String, Object> result) {
        // Hidden before the success check, so the indicator also goes away when the request
        // failed.
        activity.hideLoading();
        // On failure the list and tip keep their current visibility.
        if (success) {

            BusinessData businessData = (BusinessData) result.get("data");
            List<Business> buinessList = businessData.getDatas();
            if (buinessList.size() == 0) {
                //无数据
                activity.refreshListView.setVisibility(View.GONE);
                activity.tipLayout.setVisibility(View.VISIBLE);
            } else {
                activity.refreshListView.setVisibility(View.VISIBLE);
                activity.tipLayout.setVisibility(View.GONE);
                // Cleared before addAll so a reload swaps out the items rather than appending,
                // unlike the next-page callback.
                activity.businessList.clear();
                activity.businessList.addAll(buinessList);
                activity.adapter.addDate(activity.businessList);
            }
        }
    }
}
