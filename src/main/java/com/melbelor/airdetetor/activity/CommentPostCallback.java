/*
 * Callback for posting a comment. On success it raises the business's comment count, adds a local
 * CommentInFo built from the activity's nickname and commentContent, clears the input and hides
 * the soft keyboard. On failure it only shows a toast.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.info.CommentInFo;
import com.melbelor.airdetetor.net.OnMyResult;
import com.melbelor.airdetetor.utils.ToastUtil;

import java.util.Map;

class CommentPostCallback implements OnMyResult {
        final CommentActivity activity;

        CommentPostCallback(CommentActivity activity){
            this.activity = activity;
        }

        @Override
        public void onResult(boolean isSuccess, String s, Map<String, Object> data) {
            if(isSuccess){
                // The count is a decimal string, so "7" becomes "8". The new entry is built from
                // commentContent, not from the server reply, so that field must still hold the
                // posted text when this runs.
                activity.business.getComment().setCount((Integer.valueOf(activity.business.getComment().getCount()) + 1) + "");
                CommentInFo newComment = new CommentInFo();
                newComment.setUser_nickname(activity.userInfo.nickname);
                newComment.setContent(activity.commentContent);
                activity.comments.add(newComment);
                activity.commentCount = activity.business.getComment().getCount();
                ToastUtil.show(activity, "评论成功");
                activity.commentInput.setText("");
                activity.inputMethodManager.hideSoftInputFromWindow(activity.commentInput.getWindowToken(), 0);
            }else {
                ToastUtil.show(activity, "评论失败，请重新发送");
            }
        }
    }
