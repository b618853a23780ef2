/*
 * Handles a pull-up load-more result for the record list. New articles are appended to the
 * existing list, and the pull-up spinner is stopped on both success and failure. 400 ms later a
 * tip says the load succeeded, that there is no more data, or that it failed.
 */
package com.melbelor.airdetetor.activity;

import android.os.Handler;

import com.melbelor.airdetetor.info.TopicArticleInfo;
import com.melbelor.airdetetor.info.TopicRecordArticles;
import com.melbelor.airdetetor.net.OnMyResult;

import java.util.List;
import java.util.Map;

class RecordLoadMoreCallback implements OnMyResult {

	final RecordActivity activity;

	RecordLoadMoreCallback(RecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean succ, String message, Map<String, Object> data) {
		if (succ) {
			TopicRecordArticles records = (TopicRecordArticles) data.get("data");
			List<TopicArticleInfo> articleInfos = records.getStored_articles();
			if (articleInfos.size() > 0) {
				activity.articles.addAll(articleInfos);
				// The adapter gets the whole accumulated list, not just the new page.
				activity.topicAdapter.addDate(activity.articles);
			}
			// The spinner is stopped in both branches before the delayed tip is posted.
			activity.refreshListView.onPullUpRefreshComplete();
			if (articleInfos.size() == 0) {
				new Handler().postDelayed(new RecordNoMoreDataRunnable(this), 400);
			}
			if (articleInfos.size() > 0) {
				new Handler().postDelayed(new RecordLoadSuccessRunnable(this), 400);
			}
		} else {
			activity.refreshListView.onPullUpRefreshComplete();
			new Handler().postDelayed(new RecordLoadFailRunnable(this), 400);
		}
	}
}
