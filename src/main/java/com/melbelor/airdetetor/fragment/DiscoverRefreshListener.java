/*
 * Forwards pull gestures on the Discover list to the owning fragment: pulling down reloads its
 * data and logs an analytics event, and pulling up asks it to load more.
 */
package com.melbelor.airdetetor.fragment;

import android.widget.ListView;

import com.melbelor.airdetetor.refresh.PullToRefreshBase;
import com.melbelor.airdetetor.refresh.PullToRefreshListener;
import com.umeng.analytics.MobclickAgent;

/**
 * 描述:发现页面下拉刷新监听<br>
 */
class DiscoverRefreshListener implements PullToRefreshListener<ListView> {
    /**
     * Every callback acts on this fragment, which is fixed when the listener is built.
     */
    final DiscoverFragment fragment;

    DiscoverRefreshListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.refreshData();
        MobclickAgent.onEvent(fragment.getActivity(), "APP_COUNT_MAIN_DISCOVERY_RELOAD");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadMore();
    }
}
