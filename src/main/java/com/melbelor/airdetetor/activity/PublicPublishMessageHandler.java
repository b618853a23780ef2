package com.melbelor.airdetetor.activity;

import android.os.Handler;
import android.os.Message;

import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.umeng.analytics.MobclickAgent;

class PublicPublishMessageHandler extends Handler {

    final PublicActivityCopy activity;

    PublicPublishMessageHandler(PublicActivityCopy publicActivity) {
        activity = publicActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        HttpAaynClient.HttpLogInfor("handleMessage");
        // 3 means a shot photo and 5 a local one. Each queues its processor on the executor; the
        // shot's processor posts 4 once the picture is saved, the local one is followed by 4 at once.
        if (msg.what == 3) {
            activity.publishIntent.putExtra("withimg", true);
            activity.executor.execute(new ShootPictureProcessor(PublicPublishMessageHandler.this));
            activity.publishIntent.setClass(activity, PublishDateActivity.class);
        } else if (msg.what == 5) {
            activity.executor.execute(new LocalPictureProcessor(PublicPublishMessageHandler.this));
            activity.publishIntent.setClass(activity, PublishDateActivity.class);
            activity.resultHandler.sendEmptyMessage(4);
        } else if (msg.what == 4) {
            HttpAaynClient.HttpLogInfor("MSG_PROCESS_PICTURE_FINISH  ");
            // Scanning picks which analytics event is logged: with a reading or without one.
            if (activity.scanning) {
                MobclickAgent.onEvent(activity, "APP_COUNT_EVALUATING_ACCESS_WITHREADINGS");
            } else {
                MobclickAgent.onEvent(activity, "APP_COUNT_EVALUATING_ACCESS_NOREADINGS");
            }
            // The shot path also set withimg earlier. Here withimage and the picture's path are set
            // for both paths before the publish screen opens.
            activity.publishIntent.putExtra("withimage", true);
            activity.publishIntent.putExtra("imgpath", activity.imagePath);
            activity.startActivity(activity.publishIntent);
            activity.finish();
        }
    }
}
