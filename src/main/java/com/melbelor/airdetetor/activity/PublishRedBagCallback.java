/*
 * Finishes a publish after the red-packet claim that PublishResultCallback makes on the weibo
 * channel. Both outcomes stop the loading UI, show a success toast, finish the activity and
 * refresh home one second later. Only on success is the home message chosen, based on which
 * red-packet values are non-zero.
 */
package com.melbelor.airdetetor.activity;

import android.os.Handler;

import com.melbelor.airdetetor.net.OnMyResult;
import com.melbelor.airdetetor.utils.ToastUtil;

import java.util.Map;

class PublishRedBagCallback implements OnMyResult {

    final PublishResultCallback callback;

    PublishRedBagCallback(PublishResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, String msg, Map<String, Object> map) {

        if (success) {
            // 按各红包数值选择首页提示信息
            if(callback.activity.deviceValue != 0) {
                if(callback.activity.rainValue != 0) {
                    callback.activity.emptyMsg = callback.activity.rainAndFirstMsg;
                } else {
                    callback.activity.emptyMsg = callback.activity.firstRedPacketMsg;
                }
            } else if (callback.activity.extraValue != 0) {
                if(callback.activity.rainValue !=0) {
                    callback.activity.emptyMsg = callback.activity.rainAndDiligentMsg;
                }else {
                    callback.activity.emptyMsg = callback.activity.diligentRedPacketMsg;
                }
            } else if (callback.activity.rainValue != 0) {
                callback.activity.emptyMsg = callback.activity.rainRedPacketMsg;
            }
            callback.activity.loadingDialog.dismiss();
            callback.activity.loadingAnimation.stop();
            ToastUtil.show(callback.activity, "发布成功");
            callback.activity.finish();
            new Handler().postDelayed(new ReturnMainAfterRedBagRunnable(this), 1000);
        } else {
            callback.activity.loadingDialog.dismiss();
            callback.activity.loadingAnimation.stop();
            ToastUtil.show(callback.activity, "发布成功");
            callback.activity.finish();
            new Handler().postDelayed(new ReturnMainAfterRedBagFailPublishRunnable(this), 1000);
        }
    }
}
