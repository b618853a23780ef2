/*
 * Result callback for nearby queries. When the flag passed as interrupted is true, the Business
 * list from the BusinessData under "data" replaces the fragment's businessList, which is then
 * handed to the adapter.
 */
package com.melbelor.airdetetor.fragment;

import com.melbelor.airdetetor.info.Business;
import com.melbelor.airdetetor.info.BusinessData;
import com.melbelor.airdetetor.net.OnMyResult;

import java.util.List;
import java.util.Map;

class NearbyResultListener implements OnMyResult {
    final NearbyFragment fragment;

    NearbyResultListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean interrupted, String errmsg, Map<String, Object> resultMap) {
        if (interrupted) {
            List<Business> datas = ((BusinessData) resultMap.get("data")).getDatas();
            // Clear then addAll keeps the same list instance, so anything holding a reference to
            // businessList sees the new contents.
            this.fragment.businessList.clear();
            this.fragment.businessList.addAll(datas);
            this.fragment.adapter.addDate(this.fragment.businessList);
        }
    }
}
