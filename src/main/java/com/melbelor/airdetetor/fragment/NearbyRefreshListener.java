/*
 * Pull-to-refresh listener for NearbyFragment's list: pulling down reloads nearby results and
 * records an analytics event, and pulling up loads more through loadMore.
 */
package com.melbelor.airdetetor.fragment;

import android.widget.ListView;

import com.melbelor.airdetetor.refresh.PullToRefreshBase;
import com.melbelor.airdetetor.refresh.PullToRefreshListener;
import com.umeng.analytics.MobclickAgent;

class NearbyRefreshListener implements PullToRefreshListener<ListView> {
    final NearbyFragment fragment;

    NearbyRefreshListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.fragment.reloadNearby();
        // The event is sent right after reloadNearby is called, so it counts reload attempts
        // whatever their outcome.
        MobclickAgent.onEvent(this.fragment.getActivity(), "APP_COUNT_MAIN_NEARBY_RELOAD");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.fragment.loadMore();
    }
}
