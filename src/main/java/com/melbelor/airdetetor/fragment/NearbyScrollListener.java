package com.melbelor.airdetetor.fragment;

import android.widget.AbsListView;

/**
 * Tells the page's scroll listener (the home fragment) when the user starts scrolling the list.
 */
class NearbyScrollListener implements AbsListView.OnScrollListener {
    final NearbyFragment fragment;

    NearbyScrollListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE && fragment.mOnScrollLisenter != null) {
            fragment.mOnScrollLisenter.ScrollLisenter();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
