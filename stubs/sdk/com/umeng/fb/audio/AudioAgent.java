/* Stand-in for the Umeng feedback SDK (com.umeng.fb): plays an audio reply (a file in the
   feedback folder named after the reply) with MediaPlayer. */
package com.umeng.fb.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.umeng.fb.util.FbUtils;

import java.io.File;
import java.io.IOException;

public class AudioAgent {

    private static AudioAgent instance;

    private final Context context;
    private MediaPlayer player;

    private AudioAgent(Context context) {
        this.context = context;
    }

    public static synchronized AudioAgent getInstance(Context context) {
        if (instance == null) {
            instance = new AudioAgent(context.getApplicationContext());
        }
        return instance;
    }

    public boolean getPlayStatus() {
        return player != null && player.isPlaying();
    }

    public void startPlay(String replyId) {
        stopPlayer();
        File file = new File(FbUtils.getReplyFolder(context), replyId + ".amr");
        player = new MediaPlayer();
        try {
            player.setDataSource(file.getAbsolutePath());
            player.prepare();
            player.start();
        } catch (IOException e) {
            Log.w("AudioAgent", "cannot play " + file, e);
            stopPlayer();
        }
    }

    public void stopPlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
