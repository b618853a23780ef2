/*
 * Completes a publish after the red-packet claim triggered by a WeChat share broadcast. On success
 * it picks emptyMsg from the non-zero red-packet values and, one second later, passes that message
 * and totalValue to MainActivity.updateHome. On failure it only refreshes home. Both paths stop
 * the loading UI, show a success toast and finish the activity.
 */
package com.melbelor.airdetetor.activity;

import android.os.Handler;

import com.melbelor.airdetetor.net.OnMyResult;
import com.melbelor.airdetetor.utils.ToastUtil;

import java.util.Map;

class RedBagReceiveCallback implements OnMyResult {

    final PublishBroadcastReceiver receiver;

    RedBagReceiveCallback(PublishBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onResult(boolean success, String msg, Map<String, Object> map) {

        if (success) {
            // 按各红包数值选择首页提示信息
            if(receiver.activity.deviceValue != 0) {
                if(receiver.activity.rainValue != 0) {
                    receiver.activity.emptyMsg = receiver.activity.rainAndFirstMsg;
                } else {
                    receiver.activity.emptyMsg = receiver.activity.firstRedPacketMsg;
                }
            } else if (receiver.activity.extraValue != 0) {
                if(receiver.activity.rainValue !=0) {
                    receiver.activity.emptyMsg = receiver.activity.rainAndDiligentMsg;
                }else {
                    receiver.activity.emptyMsg = receiver.activity.diligentRedPacketMsg;
                }
            } else if (receiver.activity.rainValue != 0) {
                receiver.activity.emptyMsg = receiver.activity.rainRedPacketMsg;
            }

            receiver.activity.loadingDialog.dismiss();
            receiver.activity.loadingAnimation.stop();
            ToastUtil.show(receiver.activity, "发布成功");
            receiver.activity.finish();
            new Handler().postDelayed(new ShowMainWithLocationRunnable(this), 1000);
        } else {
            receiver.activity.loadingDialog.dismiss();
            receiver.activity.loadingAnimation.stop();
            ToastUtil.show(receiver.activity, "发布成功");
            receiver.activity.finish();
            new Handler().postDelayed(new ReturnMainAfterRedBagFailRunnable(this), 1000);
        }
    }
}
