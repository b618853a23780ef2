/*
 * Opens CommentActivity for a post chosen in the adapter, passing the post as the "business" extra
 * and waiting for a result under request code 103.
 */
package com.melbelor.airdetetor.activity;

import android.content.Intent;

import com.melbelor.airdetetor.adapter.BusinessInfoAdapter;
import com.melbelor.airdetetor.info.Business;
import com.umeng.analytics.MobclickAgent;

/**
 * 功能：评论事件监听
 */
class CommentClickListener2 implements BusinessInfoAdapter.OnCommentListening {
    final BusinessInfoActivity activity;
    CommentClickListener2(BusinessInfoActivity activity) {
        this.activity  =  activity;
    }
    @Override
    public void comment(Business business) {
        MobclickAgent.onEvent(activity,"APP_COUNT_SITE_CLICK_COMMENT");
        // Stored on the activity before the screen switches, so it knows which post was opened for
        // comment.
        activity.currentBusiness = business;
        Intent intent = new Intent( activity, CommentActivity.class );
        intent.putExtra( "business", business );
        activity.startActivityForResult( intent, 103 );
    }
}
