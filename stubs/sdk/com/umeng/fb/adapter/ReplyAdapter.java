/* Stand-in for the Umeng feedback SDK (com.umeng.fb): what the reply rows share: the context, the
   audio player and its running animation, and the image loader. */
package com.umeng.fb.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;

import com.umeng.fb.audio.AudioAgent;
import com.umeng.fb.image.ImageLoader;
import com.umeng.fb.util.FbUtils;

import java.io.File;

public class ReplyAdapter {

    final Context context;
    final ImageLoader imageLoader;
    AudioAgent audioAgent;
    AnimationDrawable playingAnimation;

    public ReplyAdapter(Context context) {
        this.context = context;
        this.imageLoader = ImageLoader.getInstance();
    }

    /** Stops the animation of the reply being played (the player itself keeps going). */
    void stopPlayback() {
        if (playingAnimation != null) {
            playingAnimation.stop();
            playingAnimation.selectDrawable(0);
        }
    }

    /** Width of an audio reply's play button: 80dp, plus 4dp a second, at most 200dp. */
    int computeAudioWidth(Context context, int seconds) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (Math.min(80 + 4 * seconds, 200) * density);
    }

    int getPlaceholderId(Context context) {
        return android.R.drawable.ic_menu_gallery;
    }

    /** Shows an image reply full size in the device's image viewer. */
    void openImage(String replyId) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(FbUtils.getImagePath(context, replyId))), "image/*");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
