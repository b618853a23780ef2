/*
 * Handles the reply to the request that marks comments as read. On success it sets the locally
 * cached unread-comment count to zero, then sends the updated user info back to the server.
 */
package com.melbelor.airdetetor.fragment;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.utils.HttpAaynClient;

import org.apache.http.Header;

class UnreadCommentResponseHandler extends BaseJsonHttpResponseHandler<Object> {
    final CommentFragment commentFragment;

    UnreadCommentResponseHandler(CommentFragment commentFragment) {
        this.commentFragment = commentFragment;
    }

    @Override
    public void onSuccess(int i, Header[] headers, String response, Object o) {
        HttpAaynClient.HttpLogInfor(response);
        // 成功则更新未读评论数
        MyAPP.getInstance().userInfo.unread_comment_count = 0;
        // The upload uses the userInfo object already changed above, so the server receives the
        // zero count.
        HttpAaynClient.resetUserExtensions(MyAPP.getInstance().userInfo,new LogResponseHandler(this));
    }

    @Override
    public void onFailure(int i, Header[] headers, Throwable throwable, String response, Object o) {
        // A failure is only logged. The local unread count is left unchanged.
        HttpAaynClient.HttpLogError(response);
    }

    /**
     * Returns no parsed object; the raw response is only logged.
     */
    @Override
    protected Object parseResponse(String response, boolean b) {
        return null;
    }
}
