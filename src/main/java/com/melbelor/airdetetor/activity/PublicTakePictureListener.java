/*
 * Receives camera-view events for the measuring screen. A taken photo records its path and mode on
 * the activity and sends message 3 to resultHandler for processing. A local pick opens
 * ImagePickActivity only when canTakePicture allows it. The mall button requests a URL that
 * MallUrlResponseHandler2 handles, and a camera service failure closes the screen.
 */
package com.melbelor.airdetetor.activity;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.view.SurfaceTest.OnTakePicture;

class PublicTakePictureListener implements OnTakePicture {

    final PublicActivityCopy activity;

    PublicTakePictureListener(PublicActivityCopy publicActivity) {
        activity = publicActivity;
    }

    @Override
    public void onTakePicFail() {
        activity.showConnectHint();
    }

    @Override
    public void onTakePicture(String path, final int mode) {
        Message msg = new Message();
        msg.what = 3;
        // mode and imagePath are set before the message is sent because the picture processing
        // reads them from the activity, not from the message.
        activity.mode = mode;
        msg.obj = path;
        activity.imagePath = path;
        activity.resultHandler.sendMessage(msg);
    }

    @Override
    public void onImagePickLocal() {
        if (activity.canTakePicture()) {
            Intent mIntent = new Intent();
            mIntent.setClass(activity, ImagePickActivity.class);
            // Request code 1 identifies the pick result when it returns to the activity.
            activity.startActivityForResult(mIntent, 1);
        } else {
            activity.showConnectHint();
        }
    }

    @Override
    public void onMallonClick() {
        HttpAaynClient.getMallUrl(new MallUrlResponseHandler2(PublicTakePictureListener.this));
    }

    @Override
    public void onConnectCameraServiceFail() {
        Toast.makeText(activity, "相机打开失败！", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void onSupportBle(boolean isSupport) {
        if (!isSupport) {
            Toast.makeText(activity, activity.getString(R.string.not_support).toString(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onTakePicture(byte[] data, int mode) {
    }
}
