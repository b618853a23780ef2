/*
 * Replaces the hot list's contents with a fresh page on success. Unlike HotRefreshResultCallback,
 * it adds no placeholder, shows no tip, ends no pull indicator, and ignores failure entirely.
 */
package com.melbelor.airdetetor.fragment;

import com.melbelor.airdetetor.info.Business;
import com.melbelor.airdetetor.info.BusinessData;
import com.melbelor.airdetetor.net.OnMyResult;

import java.util.List;
import java.util.Map;

class HotReloadResultCallback implements OnMyResult {
    final HotFragment hotFragment;

    HotReloadResultCallback(HotFragment hotFragment) {
        this.hotFragment = hotFragment;
    }

    @Override
    public void onResult(boolean success, String msg, Map<String, Object> result) {
        if (success) {
            BusinessData businessData = (BusinessData) result.get("data");
            List<Business> newBusinesses = businessData.getDatas();
            hotFragment.businesses.clear();
            // The list is cleared and refilled in place, so the adapter gets the same list object
            // with only the new items.
            hotFragment.businesses.addAll(newBusinesses);
            hotFragment.adapter.addDate(hotFragment.businesses);
        }
    }
}
