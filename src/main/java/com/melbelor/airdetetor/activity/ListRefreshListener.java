/*
 * Pull-to-refresh listener for the publish-record list. Pulling up asks the activity for the next
 * page, while pulling down does nothing.
 */
package com.melbelor.airdetetor.activity;

import android.widget.ListView;

import com.melbelor.airdetetor.refresh.PullToRefreshBase;
import com.melbelor.airdetetor.refresh.PullToRefreshListener;

class ListRefreshListener implements PullToRefreshListener<ListView> {

    final publishRecordActivity activity;

    ListRefreshListener(publishRecordActivity activity) {
        this.activity = activity;
    }


    /**
     * Left empty, so a pull-down gesture starts no reload from here.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadNextPage();
    }
}
