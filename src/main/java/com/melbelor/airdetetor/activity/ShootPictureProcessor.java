/*
 * Prepares a just-shot photo for publishing, working only through the activity that the message
 * handler holds. It reads imagePath, mode and connectState from that activity and writes the saved
 * path back to imagePath.
 */
package com.melbelor.airdetetor.activity;

import android.content.Intent;
import android.graphics.Bitmap;

import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.utils.PictureUtil;
import com.melbelor.airdetetor.utils.SampleGattAttributes;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Runs on the executor. It decodes the shot, rotates it by mode, crops it to a 1080 square, saves
 * it, broadcasts the new path and then posts 4, which opens the publish screen with it.
 */
class ShootPictureProcessor implements Runnable {

    final PublicPublishMessageHandler handler;

    ShootPictureProcessor(PublicPublishMessageHandler publicPublishMessageHandler) {
        handler = publicPublishMessageHandler;
    }

    @Override
    public void run() {
        Bitmap bm = PictureUtil.getimage(handler.activity.imagePath, 1080f, 1080f);
        Bitmap newbit = bm;
        // Mode 1 rotates by connectState plus 90, and mode 0 by 270 minus it. With connectState 0
        // that gives 90 degrees in mode 1 and 270 in mode 0. Any other mode keeps the bitmap
        // unrotated.
        if (handler.activity.mode == 1) {
            newbit = PictureUtil.RotateImage(bm, handler.activity.connectState + 90);
        } else if (handler.activity.mode == 0) {
            newbit = PictureUtil.RotateImage(bm, 270 - handler.activity.connectState);
        }
        Bitmap compressBitmap = PictureUtil.cropPhotoImage(newbit, 1080,
                1080);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        compressBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        try {
            // If saving throws, imagePath keeps the unprocessed shot's path, and that path is then
            // broadcast and published.
            handler.activity.imagePath = PictureUtil.saveToSDCard(compressBitmap, 400);
            compressBitmap.recycle();
        } catch (IOException e) {
        }
        MobclickAgent.onEvent(handler.activity, "APP_COUNT_EVALUATING_ACCESS_FROM_SHOOT");

        Intent pictureIntent = new Intent();
        pictureIntent.setAction(SampleGattAttributes.ACTION_BROADCAST_PICTURE_PROCESS_FINISHED);
        pictureIntent.putExtra("imgpath", handler.activity.imagePath);
        MyAPP.getInstance().localBroadcastManager.sendBroadcast(pictureIntent);
        // Message 4 is sent last, so the publish screen opens only after imagePath holds the final
        // path.
        handler.sendEmptyMessage(4);
    }
}
