/*
 * Shows one detail page chosen by the page extra, which defaults to 1. Page 1 is PraisFragment
 * plus an unread-attribute request, page 2 is CommentFragment plus an unread-comment request, and
 * page 3 is NoticeFragment with no request. Requests go through HttpAaynClient with response
 * handlers bound to this activity. The public comment, attribute and unread-message lists are
 * fields on the activity. A handler and several runnables built with this activity are also held
 * as fields.
 */
package com.melbelor.airdetetor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.fragment.CommentFragment;
import com.melbelor.airdetetor.fragment.NoticeFragment;
import com.melbelor.airdetetor.fragment.PraisFragment;
import com.melbelor.airdetetor.info.UnreadMsgModel;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;

public class MessageDetailActivity extends FragmentActivity{

    PraisFragment praiseFragment;
    CommentFragment commentFragment;
    NoticeFragment noticeFragment;
    Handler handler = new MessageDetailHandler(this);
    Runnable updateTask = new MessageDetailCommentsUpdater(this);
    Runnable refreshTask = new MessageDetailAttributesUpdater(this);
    FragmentTransaction transaction;
    public ArrayList<HttpAaynClient.CommentModel> comments;
    public ArrayList<HttpAaynClient.AttributeModel> attributes;
    public ArrayList<UnreadMsgModel> unreadMessages;
    Runnable clearTask = new MessageDetailRefreshRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        PushAgent.getInstance(MyAPP.getInstance().getApplicationContext()).onAppStart();
        // The transaction is begun once here and committed in showPage. A FragmentTransaction can
        // be committed only once, so showPage must not run a second time.
        transaction = getSupportFragmentManager().beginTransaction();
        int page = getIntent().getIntExtra("page", 1);
        showPage(page);
    }

    /**
     * A page outside 1 to 3 commits an empty transaction and leaves the content area empty.
     */
    private void showPage(int page) {
        if(page == 1) {
            praiseFragment = new PraisFragment();
            // The request starts before the fragment is placed; its answer comes back through
            // AttributesResponseHandler.
            loadAttributes();
            transaction.replace(R.id.message_detail_content, praiseFragment);
        }
        else if(page == 2) {
            commentFragment = new CommentFragment();
            loadComments();
            transaction.replace(R.id.message_detail_content, commentFragment);
        }
        else if(page == 3) {
            noticeFragment = new NoticeFragment();
            transaction.replace(R.id.message_detail_content, noticeFragment);
        }
        transaction.commit();
    }

    private void loadComments() {
        // The comment request uses the logged-in user's id and answers through
        // CommentsResponseHandler bound to this activity.
        HttpAaynClient.commentUnreadGet(MyAPP.getInstance().userInfo.user_id, new CommentsResponseHandler(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    final void loadAttributes() {
        HttpAaynClient.getUnreadAttribute(MyAPP.getInstance().userInfo.user_id, new AttributesResponseHandler(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
