/*
 * Handles the result of loading community posts. The loading indicator is hidden first, then a
 * success appends the returned list to the fragment's adapter and marks the fragment as loaded.
 */
package com.melbelor.airdetetor.fragment;

import com.melbelor.airdetetor.info.CommunityData;
import com.melbelor.airdetetor.info.CommunityInfo;
import com.melbelor.airdetetor.net.OnMyResult;
import com.melbelor.airdetetor.utils.ToastUtil;

import java.util.List;
import java.util.Map;

class CommunityDataCallback implements OnMyResult {

    final CommunityFragment owner;

    CommunityDataCallback(CommunityFragment paramCommunityFragment) {
        owner = paramCommunityFragment;
    }

    public void onResult(boolean paramBoolean, String paramString,
            Map<String, Object> paramMap) {
        // The loading indicator is hidden on both paths. Only success appends items and sets
        // loaded.
        owner.hideLoading();
        List<CommunityInfo> localList;
        if (paramBoolean) {
            // On success the map must hold the post data under the key data, since the cast and
            // the getData call run without a null check.
            localList = ((CommunityData) paramMap.get("data")).getData();
            owner.adapter.addDate(localList);
            owner.loaded = true;
        } else {
            ToastUtil.show(owner.getActivity(), "网络通信异常，请稍后再试~");
        }
    }
}
