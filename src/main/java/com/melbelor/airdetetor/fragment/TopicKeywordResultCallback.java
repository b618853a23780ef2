/*
 * Handles the topic keyword download. On success it stores the keyword set in shared preferences,
 * has the fragment reload its saved data, and adds one tab per label to the fragment's tab host.
 * Failures are ignored.
 */
package com.melbelor.airdetetor.fragment;

import android.util.Log;

import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.TopicKeyword;
import com.melbelor.airdetetor.info.TopicKeywordInfo;
import com.melbelor.airdetetor.net.OnMyResult;
import com.melbelor.airdetetor.utils.SharedPreferencesTool;

import java.util.Map;

class TopicKeywordResultCallback implements OnMyResult {
    final TopicFragment topicFragment;

    TopicKeywordResultCallback(TopicFragment fragment) {
        this.topicFragment = fragment;
    }

    @Override
    public void onResult(boolean isOk, String msg, Map<String, Object> param) {
        if (isOk) {
            Log.i("load", "yes");
            TopicKeyword keyword = (TopicKeyword) param.get("data");
            SharedPreferencesTool.getInstance().saveTopicKeyword(keyword, MyAPP.getInstance());
            // The keywords are saved before loadSavedData runs, and the tabs are built from labels
            // only after it returns.
            this.topicFragment.loadSavedData();
            if (this.topicFragment.labels != null) {
                for (int i = 0; i < this.topicFragment.labels.size(); i++) {
                    // Each tab takes the label's name and reports selection to the fragment itself
                    // as tab listener.
                    this.topicFragment.host.addTab(this.topicFragment.host.newTab().setText(((TopicKeywordInfo) this.topicFragment.labels.get(i)).getName()).setTabListener(this.topicFragment));
                }
                // The host is notified once, after all tabs are added; with null labels no tabs
                // are added.
                this.topicFragment.host.notifyDataSetChanged();
            }
        }
    }
}
