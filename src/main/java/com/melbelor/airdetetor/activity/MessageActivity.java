/*
 * Shows three message rows (praise, comment, notice), each with a ViewWithdot badge. Tapping a row
 * opens MessageDetailActivity, passing the page number both as the page extra and as the request
 * code. On every resume it asks HttpAaynClient for the user's unread comment count, with an
 * UnreadCountHandler tied to this activity, then looks up the rows again and sets every dot to
 * zero. When opened with the push extra, back starts MainActivity instead of the normal back step.
 * A Handler and a refresh Runnable built with this activity are fields, and onDestroy clears the
 * handler's queue.
 */
package com.melbelor.airdetetor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.view.TopLayout;
import com.melbelor.airdetetor.view.ViewWithdot;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class MessageActivity extends FragmentActivity implements View.OnClickListener{

    private RelativeLayout noticeRow;
    private RelativeLayout commentRow;
    private RelativeLayout praiseRow;
    private ViewWithdot noticeDot;
    ViewWithdot commentDot;
    ViewWithdot praiseDot;
    private TopLayout topLayout;
    private String pageName = "MessageActivity";
    boolean fromPush = false;
    Handler handler = new MessageHandler(this);
    Runnable refreshTask = new MessageRefreshRunnable(this);
    int unreadNotice = 0;
    int unreadComment = 0;
    int unreadPraise = 0;
    /**
     * These values match MessageDetailActivity.showPage: 1 praise, 2 comment, 3 notice.
     */
    private final int  noticePage = 3;
    private final int  commentPage = 2;
    private final int  praisePage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        PushAgent.getInstance(MyAPP.getInstance().getApplicationContext()).onAppStart();
        noticeDot = (ViewWithdot)findViewById(R.id.message_notice_dot);
        commentDot = (ViewWithdot)findViewById(R.id.message_comment_dot);
        praiseDot = (ViewWithdot)findViewById(R.id.message_praise_dot);

        // Defaults to false, so only launches that set push to true change what back does.
        fromPush = getIntent().getBooleanExtra("push", false);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
        // The count request goes out before initRows, which then resets all three dots to 0 on
        // every resume.
        loadUnreadCount();
        initRows();
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    private void loadUnreadCount() {
        HttpAaynClient.unreadCommentCount(MyAPP.getInstance().userInfo.user_id, new UnreadCountHandler(this));
    }

    /**
     * Runs on every resume, so views are looked up and listeners set again each time.
     */
    private void initRows() {
        noticeRow = (RelativeLayout)findViewById(R.id.message_notice_row);
        commentRow = (RelativeLayout)findViewById(R.id.message_comment_row);
        praiseRow = (RelativeLayout)findViewById(R.id.message_praise_row);
        noticeRow.setOnClickListener(this);
        commentRow.setOnClickListener(this);
        praiseRow.setOnClickListener(this);
        praiseDot.setNotice(0);
        commentDot.setNotice(0);
        noticeDot.setNotice(0);
        topLayout = (TopLayout) findViewById(R.id.top_layout);
        topLayout.setTopLayoutListener(new MessageTopLayoutListener(this));
    }

    @Override
    public void onBackPressed() {
        if(fromPush) {
            Intent main = new Intent();
            // BROUGHT_TO_FRONT is added to the intent, and this activity then finishes, so back
            // does not land here again.
            main.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            main.setClass(this, MainActivity.class);
            startActivity(main);

            finish();
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // A click from any view other than the three rows falls through the switch, and nothing
        // starts.
        int id = view.getId();
        Intent intent = new Intent();
        intent.setClass(this, MessageDetailActivity.class);
        switch (id) {
            case R.id.message_notice_row:
                intent.putExtra("page", noticePage);
                startActivityForResult(intent, noticePage);
                Toast.makeText(this, "暂未开放", Toast.LENGTH_SHORT).show();
                break;
            case R.id.message_comment_row:
                intent.putExtra("page", commentPage);
                startActivityForResult(intent, commentPage);
                break;
            case R.id.message_praise_row:
                intent.putExtra("page", praisePage);
                startActivityForResult(intent, praisePage);
                break;
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == this.RESULT_OK) {
            switch (requestCode) {
                case praisePage:
                    break;
            }
        }
        else if (resultCode == this.RESULT_CANCELED) {
            switch (requestCode) {
                case praisePage:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        // A null token removes every pending message and callback, including any posted
        // refreshTask, so none of them runs after destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
