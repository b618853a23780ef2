/*
 * Handles the first load of stored topic articles on the record screen. After hiding the loading
 * indicator, it shows the empty view when the request fails or returns no items. Otherwise it
 * replaces the activity's article list with the fetched items and hands the list to the adapter.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;

import com.melbelor.airdetetor.info.TopicArticleInfo;
import com.melbelor.airdetetor.info.TopicRecordArticles;
import com.melbelor.airdetetor.net.OnMyResult;

import java.util.List;
import java.util.Map;

class RecordArticlesLoadCallback implements OnMyResult {

	final RecordActivity activity;

	RecordArticlesLoadCallback(RecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean succ, String message, Map<String, Object> data) {
		activity.hideLoading();
		if (succ) {
			TopicRecordArticles records = (TopicRecordArticles) data.get("data");
			List<TopicArticleInfo> articleInfos = records.getStored_articles();
			if (articleInfos.size() == 0) {
				activity.refreshListView.setVisibility(View.GONE);
				activity.emptyView.setVisibility(View.VISIBLE);
			} else {
				activity.refreshListView.setVisibility(View.VISIBLE);
				activity.emptyView.setVisibility(View.GONE);
				// Clearing before addAll makes this a full reload, so a repeated initial load does
				// not duplicate items that later load-more pages were appended to.
				activity.articles.clear();
				activity.articles.addAll(articleInfos);
				activity.topicAdapter.addDate(activity.articles);
			}
		} else {
			activity.emptyView.setVisibility(View.VISIBLE);
		}
	}
}
