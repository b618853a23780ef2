/*
 * Listens for three broadcasts for PublishDateActivity: a processed picture, a WeChat share
 * success and a WeChat share failure. Each receipt first clears isPublished. The picture broadcast
 * loads the image at the given path into the preview and tag views and sets photoFile. Share
 * success claims the red packet through UserRequest.redBagReceive with RedBagReceiveCallback.
 * Share failure closes the loading UI, reports success, finishes the activity and refreshes home
 * one second later.
 */
package com.melbelor.airdetetor.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;

import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.net.UserRequest;
import com.melbelor.airdetetor.utils.BitmapUtil;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.utils.SampleGattAttributes;
import com.melbelor.airdetetor.utils.ToastUtil;

import java.io.File;

class PublishBroadcastReceiver extends BroadcastReceiver {

    final PublishDateActivity activity;

    PublishBroadcastReceiver(PublishDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        activity.isPublished = false;

        // intent.getAction() must be non-null, since equals is called on it for each of the three
        // checks.
        if (intent.getAction().equals(SampleGattAttributes.ACTION_BROADCAST_PICTURE_PROCESS_FINISHED)) {
            Bundle b = intent.getExtras();
            activity.photoPath = b.getString("imgpath");
            HttpAaynClient.HttpLogError("test~~~~~~~~~~~~~~~~~~~~~~~~~~~    a  bit map");
            Bitmap bitmap = BitmapUtil.loadBitmap(activity.photoPath);
            activity.photoImage.setImageBitmap(bitmap);
            activity.tagsView.setImage(bitmap);
            activity.photoFile = new File(activity.photoPath);
        }

        if (intent.getAction().equals("share_weixin")) {
            // The red-packet claim needs a sequence, a red packet on offer and sharing chosen;
            // without all three, a share broadcast changes nothing beyond clearing isPublished.
            if (activity.sequence != null && activity.hasRedPacket && activity.isShareSelected) {
                UserRequest.redBagReceive(MyAPP.getInstance().userInfo.user_id, activity.sequence, activity.placeholderText, new RedBagReceiveCallback(this));

            }
        }

        if (intent.getAction().equals("share_weixin_fail")) {  // 微信分享失败,直接回到首页.
            if (activity.sequence != null && activity.hasRedPacket && activity.isShareSelected) {
                activity.loadingDialog.dismiss();
                activity.loadingAnimation.stop();
                ToastUtil.show(activity, "发布成功");
                activity.finish();
                new Handler().postDelayed(new ReturnMainAfterShareFailRunnable(this), 1000);
            }
        }
    }
}
