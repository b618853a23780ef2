/*
 * Handles a pull-down refresh of the discover list. It hides the loading indicator and ends both
 * refresh gestures. On success it replaces the business list, then it shows a top tip for the
 * outcome and toggles the empty view.
 */
package com.melbelor.airdetetor.fragment;

import android.view.View;
import com.melbelor.airdetetor.info.Business;
import com.melbelor.airdetetor.info.BusinessData;
import com.melbelor.airdetetor.net.OnMyResult;

import java.util.ArrayList;
import java.util.Map;

class DiscoverRefreshCallback implements OnMyResult {

    final DiscoverFragment owner;

    DiscoverRefreshCallback(DiscoverFragment paramDiscoverFragment) {
        owner = paramDiscoverFragment;
    }

    public void onResult(boolean paramBoolean, String paramString,
            Map<String, Object> paramMap) {
        owner.hideLoading();
        owner.refreshList.onPullDownRefreshComplete();
        owner.refreshList.onPullUpRefreshComplete();
        // The list is replaced, not appended, so a refresh drops earlier load-more pages.
        if (paramBoolean) {
            ArrayList<Business> localArrayList = (ArrayList<Business>) ((BusinessData) paramMap.get("data"))
                    .getDatas();
            owner.businesses.clear();
            owner.businesses.addAll(localArrayList);
            owner.adapter.addDate(owner.businesses);
            // An empty response and a non-empty one show different top tips.
            if (localArrayList.size() == 0)
                owner.showTopTip("\u5df2\u662f\u6700\u65b0");
            if (localArrayList.size() > 0) {
                owner.showTopTip("\u66f4\u65b0\u6210\u529f");
                owner.refreshList.onPullDownRefreshComplete();
            }
            owner.refreshList.onPullUpRefreshComplete();
        } else {
            owner.refreshList.onPullUpRefreshComplete();
            owner.showTopTip("\u66f4\u65b0\u5931\u8d25");
        }
        // The empty view follows the fragment's list, not the response, so after a failed refresh
        // the old data stays visible.
        if (owner.businesses.size() == 0) {
            owner.emptyView.setVisibility(View.VISIBLE);
        } else {
            owner.emptyView.setVisibility(View.GONE);
        }
    }
}
