/*
 * Handles the result of a load-more request for the nearby list by appending the new page to
 * businessList and showing a delayed bottom tip.
 */
package com.melbelor.airdetetor.fragment;

import android.os.Handler;

import com.melbelor.airdetetor.info.Business;
import com.melbelor.airdetetor.info.BusinessData;
import com.melbelor.airdetetor.net.OnMyResult;

import java.util.List;
import java.util.Map;

class LoadMoreResultCallback implements OnMyResult {

    final NearbyFragment fragment;

    LoadMoreResultCallback(NearbyFragment nearbyfragment) {
        fragment = nearbyfragment;
    }

    public void onResult(boolean flag, String s, Map<String, Object> map) {
        fragment.refreshListView.onPullDownRefreshComplete();
        if (flag) {
            // On success the result map must carry a BusinessData under "data". The page is
            // appended, not replaced, and the whole accumulated list goes to the adapter.
            List<Business> list = ((BusinessData) map.get("data")).getDatas();
            fragment.businessList.addAll(list);
            fragment.adapter.addDate(fragment.businessList);
            fragment.refreshListView.onPullUpRefreshComplete();
            // The tip is posted 400 ms later: an empty page shows the no-more-data tip and any
            // other size the success tip. new Handler() binds to the calling thread's Looper, so
            // this must run on a Looper thread.
            if (list.size() == 0)
                (new Handler()).postDelayed(new NoMoreDataRunnable(this), 400L);
            if (list.size() > 0)
                (new Handler()).postDelayed(new LoadSuccessRunnable(this), 400L);
        } else
        {
            fragment.refreshListView.onPullUpRefreshComplete();
            (new Handler()).postDelayed(new LoadFailRunnable(this), 400L);
        }
    }
}
