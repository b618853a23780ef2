/*
 * Handles the like (code 2) and dislike (code 3) buttons of a BusinessCommentView. It updates the
 * view's counts, the activity's Business and the activity's mirrored winCount, lostCount and
 * attribute fields, then sends the vote to the server. The code treats attribute "1" as already
 * liked and "0" as already disliked. Counts are kept as decimal strings and converted with
 * Integer.valueOf on each change, so a non-numeric count throws NumberFormatException. Any other
 * code does nothing.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.net.UserRequest;
import com.melbelor.airdetetor.utils.SharedPreferencesTool;
import com.melbelor.airdetetor.utils.ToastUtil;
import com.melbelor.airdetetor.view.BusinessCommentView;
import com.umeng.analytics.MobclickAgent;

class CommentItemClickListener implements BusinessCommentView.OnCommentItemListening {
        final CommentActivity activity;

        CommentItemClickListener(CommentActivity activity){
            this.activity = activity;
        }

        @Override
        public void CommentItemListening(View view, int code) {
            BusinessCommentView v = ((BusinessCommentView) view);
            switch (code) {
                case 2:     //赞
                    MobclickAgent.onEvent(activity, "APP_COUNT_EVALUATION_POST_ATTITUDE");
                    // A repeated like is rejected with a toast and no request. An earlier dislike
                    // is first undone by lowering lost by one. Example: win "5", lost "3",
                    // attribute "0" becomes lost "2", then win "6", attribute "1".
                    if (activity.business.getAttribute().equals("1")) {
                        ToastUtil.show(activity, "已赞过");
                        return;
                    } else if (activity.business.getAttribute().equals("0")) {
                        v.setBad(Integer.valueOf(activity.business.getLost()) - 1 + "", R.drawable.btn_dianzan_n);
                        activity.business.setAttribute("-1");
                        activity.business.setLost((Integer.valueOf(activity.business.getLost()) - 1) + "");
                        activity.lostCount = activity.business.getLost();
                        activity.attribute = activity.business.getAttribute();
                    }
                    // This point is reached both with no earlier vote and after undoing a dislike.
                    // The view and the Business change before the request is sent, without waiting
                    // for the server's answer.
                    v.setGood(Integer.valueOf(activity.business.getWin()) + 1 + "", R.drawable.btn_zhi_s);
                    activity.business.setWin((Integer.valueOf(activity.business.getWin()) + 1) + "");
                    activity.business.setAttribute("1");
                    activity.winCount = activity.business.getWin();
                    activity.attribute = activity.business.getAttribute();
                    ToastUtil.show(activity, "赞+1");
                    // Sends vote "1" for this publish id under the stored user's id; the reply
                    // goes to the activity's resultCallback.
                    UserRequest.attributeSet(SharedPreferencesTool.getInstance().getUser(activity).id, activity.business.getPublish_id(), "1", activity.resultCallback);
                    break;
                case 3:         //踩
                    MobclickAgent.onEvent(activity, "APP_COUNT_EVALUATION_POST_ATTITUDE");
                    // Mirrors the like case. A repeated dislike is rejected, and an earlier like
                    // is undone first by lowering win by one.
                    if (activity.business.getAttribute().equals("0")) {
                        ToastUtil.show(activity, "已踩过");
                        return;
                    } else if (activity.business.getAttribute().equals("1")) {
                        v.setGood(Integer.valueOf(activity.business.getWin()) - 1 + "", R.drawable.btn_dianzan_n_s);
                        activity.business.setAttribute("-1");
                        activity.business.setWin((Integer.valueOf(activity.business.getWin()) - 1) + "");
                        activity.winCount = activity.business.getWin();
                        activity.attribute = activity.business.getAttribute();
                    }
                    v.setBad(Integer.valueOf(activity.business.getLost()) + 1 + "", R.drawable.btn_cai_s);
                    activity.business.setAttribute("0");
                    activity.business.setLost((Integer.valueOf(activity.business.getLost()) + 1) + "");
                    activity.lostCount = activity.business.getLost();
                    activity.attribute = activity.business.getAttribute();
                    ToastUtil.show(activity, "踩+1");
                    // The dislike is sent as vote "0" through the same request and callback.
                    UserRequest.attributeSet(SharedPreferencesTool.getInstance().getUser(activity).id, activity.business.getPublish_id(), "0", activity.resultCallback);
                    break;
            }
        }
    }
