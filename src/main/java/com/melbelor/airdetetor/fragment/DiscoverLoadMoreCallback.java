/*
 * Handles a load-more page for the discover list. It appends the new businesses, refreshes the
 * adapter, ends the pull states and, 400 ms later, shows a bottom tip for no more data, success or
 * failure.
 */
package com.melbelor.airdetetor.fragment;

import android.os.Handler;

import com.melbelor.airdetetor.info.Business;
import com.melbelor.airdetetor.info.BusinessData;
import com.melbelor.airdetetor.net.OnMyResult;

import java.util.List;
import java.util.Map;

class DiscoverLoadMoreCallback implements OnMyResult {

    final DiscoverFragment owner;

    DiscoverLoadMoreCallback(DiscoverFragment paramDiscoverFragment) {
        owner = paramDiscoverFragment;
    }

    public void onResult(boolean paramBoolean, String paramString,
            Map<String, Object> paramMap) {
        owner.refreshList.onPullDownRefreshComplete();
        if (paramBoolean) {
            List<Business> localList = ((BusinessData) paramMap.get("data")).getDatas();
            owner.businesses.addAll(localList);
            owner.adapter.addDate(owner.businesses);
            owner.refreshList.onPullUpRefreshComplete();
            // An empty page means no more data, and a non-empty page means success. Each tip is
            // posted on a new Handler bound to the current thread's looper, so it appears 400 ms
            // after the list update.
            if (localList.size() == 0)
                new Handler().postDelayed(new NoMoreDataTask(this), 400L);
            if (localList.size() > 0)
                new Handler().postDelayed(new LoadSuccessDelayTask(this), 400L);
        } else {
            owner.refreshList.onPullUpRefreshComplete();
            new Handler().postDelayed(new LoadFailureDelayTask(this), 400L);
        }
    }
}
