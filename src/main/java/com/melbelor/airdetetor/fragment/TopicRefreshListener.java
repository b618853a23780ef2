package com.melbelor.airdetetor.fragment;

import android.widget.ListView;

import com.melbelor.airdetetor.refresh.PullToRefreshBase;
import com.melbelor.airdetetor.refresh.PullToRefreshListener;

class TopicRefreshListener implements PullToRefreshListener<ListView> {
    final TopicFragment topicFragment;

    TopicRefreshListener(TopicFragment fragment) {
        this.topicFragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down reloads the current keyword from the start.
        this.topicFragment.loadArticles(this.topicFragment.currentKeywordId);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up pages on when the current keyword already has articles; otherwise it loads from
        // the start. The last article's id is the paging cursor, so a last id of 41 sends "41".
        // Lists are keyed by name but requested by id, so both must refer to the same keyword.
        if (this.topicFragment.map.containsKey(this.topicFragment.currentKeyword) && this.topicFragment.map.get(this.topicFragment.currentKeyword) != null && this.topicFragment.map.get(this.topicFragment.currentKeyword).size() > 0) {
            String lastArticleId = "" + this.topicFragment.map.get(this.topicFragment.currentKeyword).get(this.topicFragment.map.get(this.topicFragment.currentKeyword).size() - 1).getId();
            this.topicFragment.loadMoreArticles(this.topicFragment.currentKeywordId, lastArticleId);
        } else {
            this.topicFragment.loadArticles(this.topicFragment.currentKeywordId);
        }
    }
}
