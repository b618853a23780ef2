/*
 * Replaces the discover fragment's business list with the freshly loaded one and hands that list
 * to the adapter; a failed result changes nothing.
 */
package com.melbelor.airdetetor.fragment;

import com.melbelor.airdetetor.info.Business;
import com.melbelor.airdetetor.info.BusinessData;
import com.melbelor.airdetetor.net.OnMyResult;

import java.util.List;
import java.util.Map;

class DiscoverDataCallback implements OnMyResult {

    final DiscoverFragment owner;

    DiscoverDataCallback(DiscoverFragment paramDiscoverFragment) {
        owner = paramDiscoverFragment;
    }

    public void onResult(boolean paramBoolean, String paramString,
            Map<String, Object> paramMap) {
        if (paramBoolean) {
            List<Business> localList = ((BusinessData) paramMap.get("data")).getDatas();
            // Clearing first means the list holds only this response, not earlier pages.
            owner.businesses.clear();
            owner.businesses.addAll(localList);
            owner.adapter.addDate(owner.businesses);
        }
    }
}
