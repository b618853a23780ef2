/*
 * Handles the reply to a full hot-list refresh. On success it rebuilds the list as the fragment's
 * placeholder entry followed by the fresh page, then shows a top tip. In every case it ends both
 * pull indicators and shows the extra tip when the list has no real items.
 */
package com.melbelor.airdetetor.fragment;

import android.view.View;

import com.melbelor.airdetetor.info.Business;
import com.melbelor.airdetetor.info.BusinessData;
import com.melbelor.airdetetor.net.OnMyResult;

import java.util.ArrayList;
import java.util.Map;

class HotRefreshResultCallback implements OnMyResult {
    final HotFragment hotFragment;

    HotRefreshResultCallback(HotFragment hotFragment) {
        this.hotFragment = hotFragment;
    }

    @Override
    public void onResult(boolean success, String msg, Map<String, Object> result) {
        // Loading is hidden and pull-down is ended before the result is checked, so both happen on
        // failure too.
        hotFragment.hideLoading();
        hotFragment.refreshList.onPullDownRefreshComplete();
        if (success) {
            BusinessData businessData = (BusinessData) result.get("data");
            // The cast needs getDatas to return an ArrayList.
            ArrayList<Business> newBusinesses = (ArrayList<Business>) businessData.getDatas();
            hotFragment.businesses.clear();
            // The placeholder always comes first, so a successful list holds one more entry than
            // the server returned.
            hotFragment.businesses.add(hotFragment.placeholderBusiness);
            hotFragment.businesses.addAll(newBusinesses);
            hotFragment.adapter.addDate(hotFragment.businesses);
            if (newBusinesses.size() == 0) {
                hotFragment.showTopTip("已是最新");
            }
            if (newBusinesses.size() > 0) {
                hotFragment.showTopTip("更新成功");
            }

            hotFragment.refreshList.onPullUpRefreshComplete();
        } else {
            hotFragment.refreshList.onPullUpRefreshComplete();
            hotFragment.showTopTip("更新失败");
        }

        // A size of 1 means only the placeholder is left. For example, 0 results give size 1 and
        // the extra tip shows. A size of 0 can only happen on failure, when the list was empty
        // before.
        if (hotFragment.businesses.size() == 1 || hotFragment.businesses.size() == 0) {
            hotFragment.tipTextExtra.setVisibility(View.VISIBLE);
        } else {
            hotFragment.tipTextExtra.setVisibility(View.GONE);
        }

    }
}
