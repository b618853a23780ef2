/*
 * Connects the hot list's pull gestures to the fragment. Pulling down reloads the list and logs an
 * analytics event. Pulling up fetches the next page.
 */
package com.melbelor.airdetetor.fragment;

import android.widget.ListView;

import com.melbelor.airdetetor.refresh.PullToRefreshBase;
import com.melbelor.airdetetor.refresh.PullToRefreshListener;
import com.umeng.analytics.MobclickAgent;

class HotRefreshListener implements PullToRefreshListener<ListView> {
    final HotFragment hotFragment;

    HotRefreshListener(HotFragment hotFragment) {
        this.hotFragment = hotFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Only the pull-down reload is counted in analytics. The event is logged after the request
        // is started.
        hotFragment.requestHotList();
        MobclickAgent.onEvent(hotFragment.getActivity(), "APP_COUNT_MAIN_HOT_RELOAD");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The pull-up result is handled by HotLoadMoreResultCallback.
        hotFragment.loadMoreHot();
    }
}
