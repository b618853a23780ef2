/*
 * Handles a load-more page for the current keyword. On success it appends the new articles to the
 * list stored under that keyword in the fragment's map, hands the full list to the adapter, and
 * after 400 ms posts either the no-more-data tip or LoadSuccessTask. On failure it posts
 * LoadFailureTask. Both pull indicators are stopped on every path.
 */
package com.melbelor.airdetetor.fragment;

import android.os.Handler;

import com.melbelor.airdetetor.info.TopicArticleInfo;
import com.melbelor.airdetetor.info.TopicArticles;
import com.melbelor.airdetetor.net.OnMyResult;

import java.util.List;
import java.util.Map;

class TopicLoadMoreResultCallback implements OnMyResult {
    final TopicFragment topicFragment;

    TopicLoadMoreResultCallback(TopicFragment fragment) {
        this.topicFragment = fragment;
    }

    @Override
    public void onResult(boolean isOk, String msg, Map<String, Object> param) {
        this.topicFragment.topicPRListView.onPullDownRefreshComplete();
        if (isOk) {
            TopicArticles topicData = (TopicArticles) param.get("data");
            List<TopicArticleInfo> dataList = topicData.getArticles();
            // New articles are appended only when a non-empty list already exists; otherwise the
            // page becomes the whole list.
            if (this.topicFragment.map.containsKey(this.topicFragment.currentKeyword) && this.topicFragment.map.get(this.topicFragment.currentKeyword) != null && this.topicFragment.map.get(this.topicFragment.currentKeyword).size() > 0) {
                List<TopicArticleInfo> existArticles = (List) this.topicFragment.map.get(this.topicFragment.currentKeyword);
                // For example, 20 stored articles plus a page of 10 give 30, and the adapter
                // receives all 30.
                existArticles.addAll(dataList);
                this.topicFragment.adapter.addDate(existArticles);
                // The put stores the same list object again, since addAll already changed it in
                // place.
                this.topicFragment.map.put(this.topicFragment.currentKeyword, existArticles);
            } else {
                this.topicFragment.adapter.addDate(dataList);
                this.topicFragment.map.put(this.topicFragment.currentKeyword, dataList);
            }
            this.topicFragment.topicPRListView.onPullUpRefreshComplete();
            // An empty page leaves the stored list unchanged and shows the bottom tip instead of
            // the success task.
            if (dataList.size() == 0) {
                new Handler().postDelayed(new NoMoreDataRunnable2(this), 400);
            }
            if (dataList.size() > 0) {
                new Handler().postDelayed(new LoadSuccessTask(this), 400);
                return;
            }
            return;
        }
        // On failure the stored list and adapter are left as they were.
        this.topicFragment.topicPRListView.onPullUpRefreshComplete();
        new Handler().postDelayed(new LoadFailureTask(this), 400);
    }
}
