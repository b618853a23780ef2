/*
 * Runnable that shows the success bottom tip on the topic fragment, reached through the topic
 * load-more result callback.
 */
package com.melbelor.airdetetor.fragment;

class LoadSuccessTask implements Runnable {

    final TopicLoadMoreResultCallback owner;

    LoadSuccessTask(TopicLoadMoreResultCallback paramTopicLoadMoreResultCallback) {
        owner = paramTopicLoadMoreResultCallback;
    }

    public void run() {
        owner.topicFragment.showBottomTip("加载成功");
    }
}
