/*
 * Runnable that shows the failure bottom tip on the topic fragment, reached through a topic
 * load-more result callback.
 */
package com.melbelor.airdetetor.fragment;

class LoadFailureTask implements Runnable {

    final TopicLoadMoreResultCallback owner;

    LoadFailureTask(TopicLoadMoreResultCallback paramTopicLoadMoreResultCallback) {
        owner = paramTopicLoadMoreResultCallback;
    }

    public void run() {
        owner.topicFragment.showBottomTip("加载失败");
    }
}
