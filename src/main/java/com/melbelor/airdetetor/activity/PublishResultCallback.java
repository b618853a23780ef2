/*
 * Handles the server reply to a publish. On success it derives placeholderText from "publishes_id"
 * and records whether a PM2.5 reading was included, uploading to the cloud when it was. If sharing
 * was chosen, it shares with text picked from the reading and the red-packet state. A weibo share
 * with a red packet then claims it via PublishRedBagCallback; the other success paths finish the
 * activity and refresh home after a delay. On failure an error toast shows and the activity
 * finishes.
 */
package com.melbelor.airdetetor.activity;

import android.os.Handler;
import android.text.TextUtils;

import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.net.OnMyResult;
import com.melbelor.airdetetor.net.UserRequest;
import com.melbelor.airdetetor.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

class PublishResultCallback implements OnMyResult {

    final PublishDateActivity activity;

    PublishResultCallback(PublishDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, String msg, Map<String, Object> map) {
        if (success) {
            String publishId = (String) map.get("publishes_id");
            String publishPM25Value = (String) map.get("pm2_5");
            activity.placeholderText = activity.extractPublishId(publishId);

            // A reading counts as absent when it is null, empty or negative; for example "-1"
            // lands here, while "35" triggers the upload. Integer.valueOf throws on a non-numeric
            // string.
            if (publishPM25Value == null || publishPM25Value.isEmpty() || Integer.valueOf(publishPM25Value) < 0) {
                MobclickAgent.onEvent(activity, "APP_COUNT_PUBLICATION_NOREADINGS");
            } else {
                MobclickAgent.onEvent(activity, "APP_COUNT_PUBLICATION_WITHREADINGS");
                activity.uploadToCloud(activity.placeholderText);
            }

            if (activity.isShareSelected) {
                // Share text choice: no reading gives a generic review sentence with the shop
                // name. A reading without a red packet uses the typed content, or the field's hint
                // when that is blank. A reading with a red packet announces the cash reward
                // together with the value.
                if (TextUtils.isEmpty(publishPM25Value) || publishPM25Value == null || publishPM25Value.equals("-1")) {
                    String text = "我对" + activity.shopName + "商家进行了无比公证的评价，快来看看吧~";
                    activity.share(activity.placeholderText, text);
                } else {
                    if (!activity.hasRedPacket) {
                        String text = activity.contentEdit.getText().toString().trim();
                        if (text == null || text.equals("")) {
                            text = activity.contentEdit.getHint().toString();
                        }
                        activity.share(activity.placeholderText, text);
                    } else {
                        String text = "我因为在" + activity.shopName + "检测到PM2.5数值为" + publishPM25Value + "，获得了一个现金红包！";
                        activity.share(activity.placeholderText, text);
                    }
                }

                // With a red packet on a channel other than weibo, this branch only sets
                // isPublished; no claim is made and the activity stays open, e.g. until a WeChat
                // share broadcast reaches PublishBroadcastReceiver.
                if (activity.sequence != null && activity.hasRedPacket && activity.isShareSelected) {
                    activity.isPublished = true;
                    if (activity.shareChannel.equals("weibo")) {
                        UserRequest.redBagReceive(MyAPP.getInstance().userInfo.user_id, activity.sequence, activity.placeholderText, new PublishRedBagCallback(this));
                    }
                } else {
                    activity.loadingDialog.dismiss();
                    activity.loadingAnimation.stop();
                    ToastUtil.show(activity, "发布成功");
                    activity.finish();
                    new Handler().postDelayed(new ReturnMainAfterPublishRunnable(this), 1500);
                }

            } else {
                activity.loadingDialog.dismiss();
                activity.loadingAnimation.stop();
                ToastUtil.show(activity, "发布成功");
                activity.finish();
                new Handler().postDelayed(new ReturnMainAfterPublishNoShareRunnable(this), 1000);
            }
        } else {
            ToastUtil.show(activity, "网络通信异常，请稍后再试~");
            activity.loadingDialog.dismiss();
            activity.loadingAnimation.stop();
            activity.finish();
        }
    }

}
