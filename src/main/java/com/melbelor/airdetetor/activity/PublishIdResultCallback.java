/*
 * Receives the reply to a publish-id request. On success the "id" entry, which must be an Integer,
 * is passed to activity.publish. On failure a network error toast shows and the loading dialog and
 * animation stop.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.net.OnMyResult;
import com.melbelor.airdetetor.utils.ToastUtil;

import java.util.Map;

class PublishIdResultCallback implements OnMyResult {

    final PublishDateActivity activity;

    PublishIdResultCallback(PublishDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, String msg, Map<String, Object> map) {
        if (success) {
            int publishesId = (Integer) map.get("id");
            activity.publish(publishesId);
        } else {
            ToastUtil.show(activity, "网络通信异常，请稍后再试~");
            activity.loadingDialog.dismiss();
            activity.loadingAnimation.stop();
        }
    }
}
