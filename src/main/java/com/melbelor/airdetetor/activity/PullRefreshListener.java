/*
 * Pull-to-refresh listener for BusinessInfoActivity's list. Pulling down does nothing, while
 * pulling up asks the activity to load the next page through loadMoreData.
 */
package com.melbelor.airdetetor.activity;

import android.widget.ListView;

import com.melbelor.airdetetor.refresh.PullToRefreshBase;
import com.melbelor.airdetetor.refresh.PullToRefreshListener;

/**
 * 功能：监听列表的上拉事件
 *
 */
class PullRefreshListener implements PullToRefreshListener<ListView> {
    final BusinessInfoActivity  activity;
    PullRefreshListener(BusinessInfoActivity activity) {
     this.activity  =  activity;
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        //上拉时加载更多数据
        activity.loadMoreData();
    }
}
