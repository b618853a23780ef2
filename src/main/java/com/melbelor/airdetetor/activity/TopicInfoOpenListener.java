/*
 * Opens a topic article from the record list in TopicInfoActivity. The article's source url, id,
 * collect and win flags, win count, title and image go along as extras.
 */
package com.melbelor.airdetetor.activity;

import android.content.Intent;

import com.melbelor.airdetetor.adapter.TopicAdapter;
import com.melbelor.airdetetor.info.TopicArticleInfo;

class TopicInfoOpenListener implements TopicAdapter.OnTopicInfoListenting {

	final RecordActivity activity;

	TopicInfoOpenListener(RecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void topicInfo(TopicArticleInfo articleInfo) {
		Intent intent = new Intent(activity, TopicInfoActivity.class);
		// open_from is the string "4", not an int, so the receiving screen has to read it as a
		// string extra.
		intent.putExtra("open_from", "4");
		intent.putExtra("url", articleInfo.getSrc());
		intent.putExtra("id", articleInfo.getId());
		intent.putExtra("is_collect", articleInfo.is_collect());
		intent.putExtra("is_win", articleInfo.is_win());
		intent.putExtra("win_count", articleInfo.getWin_count());
		intent.putExtra("name", articleInfo.getTitle());
		intent.putExtra("image", articleInfo.getImage());
		activity.startActivity(intent);
	}

}
