package com.melbelor.airdetetor.fragment;

import android.widget.AbsListView;

/**
 * Tells the page's scroll listener (the home fragment) when the user starts scrolling the list.
 */
class ScrollListener implements AbsListView.OnScrollListener {
    final DiscoverFragment discoverFragment;

    ScrollListener(DiscoverFragment discoverFragment) {
        this.discoverFragment = discoverFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE && discoverFragment.mOnScrollLisenter != null) {
            discoverFragment.mOnScrollLisenter.ScrollLisenter();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
