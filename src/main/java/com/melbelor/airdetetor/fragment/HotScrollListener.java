package com.melbelor.airdetetor.fragment;

import android.widget.AbsListView;

/**
 * Tells the page's scroll listener (the home fragment) when the user starts scrolling the list.
 */
class HotScrollListener implements AbsListView.OnScrollListener {
    final HotFragment hotFragment;

    HotScrollListener(HotFragment hotFragment) {
        this.hotFragment = hotFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE && hotFragment.mOnScrollLisenter != null) {
            hotFragment.mOnScrollLisenter.ScrollLisenter();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
