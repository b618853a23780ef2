/*
 * Opens CommentActivity for the tapped record, passing the whole Business so it binds at once
 * without loading by publish_id.
 */
package com.melbelor.airdetetor.activity;

import android.content.Intent;

import com.melbelor.airdetetor.adapter.RecordListAdapter;
import com.melbelor.airdetetor.info.Business;

/**
 * A record's "查看详细" row opens its comments.
 */
class CommentListener implements RecordListAdapter.OnCommentListening {

    final publishRecordActivity activity;

    CommentListener(publishRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentClick(Business business) {
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra("business", business);
        // Started without a request code, so the counts CommentActivity sets as its result are not
        // received here.
        activity.startActivity(intent);
    }
}
