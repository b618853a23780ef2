package com.melbelor.airdetetor.activity;

import android.os.Build;

import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.utils.DeviceUtil;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.utils.ToastUtil;
import com.melbelor.airdetetor.view.TopLayout.TopLayoutListener;

/**
 * Top bar of the feedback screen: back closes it, the right button sends the text with the device
 * id, system version, model and the signed-in phone number.
 */
class FeedBackTopListener implements TopLayoutListener {

    final FeedBackActivity activity;

    FeedBackTopListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonPress() {
        String content = activity.contentEdit.getText().toString().trim();
        if (content.length() == 0) {
            ToastUtil.show(activity, "请输入您的意见");
            return;
        }
        String phoneNumber = "";
        if (MyAPP.getInstance().loggedIn && MyAPP.getInstance().userInfo != null) {
            phoneNumber = MyAPP.getInstance().userInfo.username;
        }
        activity.showAlert("正在提交...");
        HttpAaynClient.feedbackCreate(activity.stringBuilder.toString(), content,
                DeviceUtil.getSystemVerson(), Build.MODEL, phoneNumber,
                new FeedBackResponseHandler(activity));
    }

    @Override
    public void onBackpress() {
        activity.finish();
    }
}
