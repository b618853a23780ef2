/*
 * Handles the result of a load-more request on the hot list. On success it appends the new page to
 * the existing businesses and gives the whole list to the adapter. It then ends the pull-up
 * indicator and, 400 ms later, shows a bottom tip: no more data, loaded, or failed.
 */
package com.melbelor.airdetetor.fragment;

import android.os.Handler;

import com.melbelor.airdetetor.info.Business;
import com.melbelor.airdetetor.info.BusinessData;
import com.melbelor.airdetetor.net.OnMyResult;

import java.util.List;
import java.util.Map;

class HotLoadMoreResultCallback implements OnMyResult {
    final HotFragment hotFragment;

    HotLoadMoreResultCallback(HotFragment hotFragment) {
        this.hotFragment = hotFragment;
    }

    @Override
    public void onResult(boolean success, String msg, Map<String, Object> result) {
        // The pull-down indicator is ended on every result, success or failure.
        hotFragment.refreshList.onPullDownRefreshComplete();
        if (success) {
            // The "data" entry is cast to BusinessData without a check.
            BusinessData businessData = (BusinessData) result.get("data");
            List<Business> newBusinesses = businessData.getDatas();
            // New items are added after the current ones, so earlier pages, including any
            // placeholder first entry, stay in place.
            hotFragment.businesses.addAll(newBusinesses);
            hotFragment.adapter.addDate(hotFragment.businesses);
            hotFragment.refreshList.onPullUpRefreshComplete();

            if (newBusinesses.size() == 0) {
                // Tips appear 400 ms after onPullUpRefreshComplete. new Handler() binds to the calling
                // thread's looper, so this must run on a looper thread.
                new Handler().postDelayed(new HotNoMoreDataToast(this), 400);
            }
            // Exactly one of the two tips is posted on success: an empty page gives "no more
            // data", any items give "loaded".
            if (newBusinesses.size() > 0) {
                new Handler().postDelayed(new HotLoadSuccessToast(this), 400);
            }
        } else {
            hotFragment.refreshList.onPullUpRefreshComplete();
            // A failure keeps the current list unchanged and only shows the failure tip.
            new Handler().postDelayed(new HotLoadFailureToast(this), 400);
        }
    }
}
