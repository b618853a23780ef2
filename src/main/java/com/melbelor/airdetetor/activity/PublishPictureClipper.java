/*
 * Subclasses ClipPicture2 so that a finished crop lands in PublishDateActivity. The cropped file
 * becomes photoFile, and the bitmap is shown both on the delete-photo button and in the tags view.
 */
package com.melbelor.airdetetor.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;

import com.melbelor.airdetetor.utils.ClipPicture2;

import java.io.File;

class PublishPictureClipper extends ClipPicture2 {
    // 图片裁剪辅助工具
    final PublishDateActivity activity;

    PublishPictureClipper(PublishDateActivity activity, Activity context, Fragment fragment, int size) {
        super(context, fragment, size);
        this.activity = activity;
    }

    @Override
    public void onFinish(Bitmap bitmap, File file, String path) {
        activity.photoFile = file;
        activity.deletePhotoButton.setImageBitmap(bitmap);
        activity.tagsView.setImage(bitmap);
    }
}
