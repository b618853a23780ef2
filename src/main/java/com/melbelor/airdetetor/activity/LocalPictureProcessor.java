/*
 * Runs on the activity's executor for a picture picked from local storage. It loads the file at
 * imagePath with a 1080 by 1080 target and crops it to a 1080 square. It then saves the result,
 * writes the new path back to imagePath and broadcasts that path locally. It does no rotation and
 * posts no message.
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

class LocalPictureProcessor implements Runnable {

    final PublicPublishMessageHandler handler;

    LocalPictureProcessor(PublicPublishMessageHandler publicPublishMessageHandler) {
        handler = publicPublishMessageHandler;
    }

    @Override
    public void run() {
        Bitmap bm = PictureUtil.getimage(handler.activity.imagePath, 1080f, 1080f);
        Bitmap compressBitmap = PictureUtil.cropPhotoImage(bm, 1080,
                1080);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        compressBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        try {
            // If saving throws, imagePath keeps the picked file's path and the bitmap is not
            // recycled. The broadcast below still goes out with that path.
            handler.activity.imagePath = PictureUtil.saveToSDCard(compressBitmap, 400);
            compressBitmap.recycle();
        } catch (IOException e) {
        }
        MobclickAgent.onEvent(handler.activity, "APP_COUNT_EVALUATING_ACCESS_FROM_SHOOT");

        Intent pictureIntent = new Intent();
        pictureIntent.setAction(SampleGattAttributes.ACTION_BROADCAST_PICTURE_PROCESS_FINISHED);
        pictureIntent.putExtra("imgpath", handler.activity.imagePath);
        MyAPP.getInstance().localBroadcastManager.sendBroadcast(pictureIntent);
    }

}
