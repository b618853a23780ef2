/*
 * Opens the article detail screen for a topic item. It copies the item's source URL, id, collect
 * and win flags, win count, title and image into intent extras, with open_from set to "2".
 */
package com.melbelor.airdetetor.fragment;

import android.content.Intent;

import com.melbelor.airdetetor.activity.TopicInfoActivity;
import com.melbelor.airdetetor.adapter.TopicAdapter.OnTopicInfoListenting;
import com.melbelor.airdetetor.info.TopicArticleInfo;

class TopicInfoOpenListener implements OnTopicInfoListenting {
    final TopicFragment topicFragment;

    TopicInfoOpenListener(TopicFragment fragment) {
        this.topicFragment = fragment;
    }

    @Override
    public void topicInfo(TopicArticleInfo info) {
        Intent intent = new Intent(this.topicFragment.getActivity(), TopicInfoActivity.class);
        intent.putExtra("open_from", "2");
        intent.putExtra("url", info.getSrc());
        intent.putExtra("id", info.getId());
        intent.putExtra("is_collect", info.is_collect());
        intent.putExtra("is_win", info.is_win());
        intent.putExtra("win_count", info.getWin_count());
        intent.putExtra("name", info.getTitle());
        intent.putExtra("image", info.getImage());
        // Request code 12132 identifies this return in the fragment's result handling.
        this.topicFragment.startActivityForResult(intent, 12132);
    }
}
