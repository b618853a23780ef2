/*
 * Handles a refresh of the current keyword's articles. It hides the loading view and stops both
 * pull indicators, then on success replaces the keyword's stored list with the fresh page and
 * passes it to the adapter. It then logs the map, shows a top tip, and shows the empty-text view
 * only when the keyword now has no articles. On failure it shows an update-failed tip.
 */
package com.melbelor.airdetetor.fragment;

import android.util.Log;
import android.view.View;

import com.melbelor.airdetetor.info.TopicArticleInfo;
import com.melbelor.airdetetor.info.TopicArticles;
import com.melbelor.airdetetor.net.OnMyResult;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

class TopicRefreshResultCallback implements OnMyResult {
    final TopicFragment topicFragment;

    TopicRefreshResultCallback(TopicFragment fragment) {
        this.topicFragment = fragment;
    }

    @Override
    public void onResult(boolean isOk, String msg, Map<String, Object> param) {
        // The loading view and indicators are stopped before the result is checked, so they end on
        // failure too.
        this.topicFragment.hideLoading();
        this.topicFragment.topicPRListView.onPullDownRefreshComplete();
        this.topicFragment.topicPRListView.onPullUpRefreshComplete();
        if (isOk) {
            TopicArticles data = (TopicArticles) param.get("data");
            List<TopicArticleInfo> tempDatas = data.getArticles();
            Log.i("xie8899", "--刷新加入list->" + tempDatas.toString());
            // A refresh replaces articles rather than appending, unlike load-more.
            if (this.topicFragment.map.containsKey(this.topicFragment.currentKeyword) && this.topicFragment.map.get(this.topicFragment.currentKeyword) != null && this.topicFragment.map.get(this.topicFragment.currentKeyword).size() > 0) {
                List<TopicArticleInfo> topicArticleInfos = (List) this.topicFragment.map.get(this.topicFragment.currentKeyword);
                // An existing non-empty list is cleared and refilled in place, so the map keeps
                // the same list instance; otherwise the fresh list is stored as is.
                topicArticleInfos.clear();
                topicArticleInfos.addAll(tempDatas);
                Log.i("xie8899", "--刷新加入list22->" + topicArticleInfos.toString());
                this.topicFragment.adapter.addDate(topicArticleInfos);
                this.topicFragment.map.put(this.topicFragment.currentKeyword, topicArticleInfos);
            } else {
                Log.i("xie8899", "--刷新加入list22->" + tempDatas);
                this.topicFragment.adapter.addDate(tempDatas);
                this.topicFragment.map.put(this.topicFragment.currentKeyword, tempDatas);
            }
            Log.i("xie8899", "--刷新加入key->" + this.topicFragment.currentKeyword);
            // The loop only logs each key and its list and changes nothing.
            Iterator iter = this.topicFragment.map.entrySet().iterator();
            Log.i("xie8899", "--onRefreshResultmap->" + this.topicFragment.map.toString());
            while (iter.hasNext()) {
                String key = (String) ((Map.Entry) iter.next()).getKey();
                Log.i("xie8899", "--onRefreshResult遍历->" + key);
                Log.i("xie8899", "-onRefreshResult遍历-->" + this.topicFragment.map.get(key));
            }
            // Zero new articles reads as already up to date (已是最新), and any other count as updated
            // (更新成功).
            if (tempDatas.size() == 0) {
                this.topicFragment.showTopTip("已是最新");
            }
            if (tempDatas.size() > 0) {
                this.topicFragment.showTopTip("更新成功");
                this.topicFragment.topicPRListView.onPullDownRefreshComplete();
            }
            this.topicFragment.topicPRListView.onPullUpRefreshComplete();
            // For example, a refresh that replaces 5 stored articles with 0 leaves an empty list,
            // so the empty text becomes visible; a page of 3 hides it.
            if (this.topicFragment.map.containsKey(this.topicFragment.currentKeyword) && this.topicFragment.map.get(this.topicFragment.currentKeyword) != null && this.topicFragment.map.get(this.topicFragment.currentKeyword).size() != 0) {
                this.topicFragment.emptyTextView.setVisibility(View.GONE);
            } else {
                this.topicFragment.emptyTextView.setVisibility(View.VISIBLE);
            }
        } else {
            this.topicFragment.topicPRListView.onPullUpRefreshComplete();
            // On failure the stored list, adapter and empty-text view stay as they were.
            this.topicFragment.showTopTip("更新失败");
        }
    }
}
