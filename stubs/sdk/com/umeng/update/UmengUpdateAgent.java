/* Stand-in for the Umeng auto-update SDK (com.umeng.update): checks for a newer version of the
   app. The installed version is the latest the service knows, so every check answers the
   registered listener with UpdateStatus.No on the main looper. */
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

    private static UmengUpdateListener updateListener;

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    /** No download ever starts here (no newer version), so the listener is never called. */
    public static void setDownloadListener(UmengDownloadListener listener) {
    }

    /** Only matters when a newer version is found (the SDK then shows its dialog itself). */
    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateUIStyle(int style) {
    }

    /** The automatic check at start. */
    public static void update(Context context) {
        answer();
    }

    /** The check the user asks for. */
    public static void forceUpdate(Context context) {
        answer();
    }

    public static void showUpdateDialog(Context context, UpdateResponse response) {
        new AlertDialog.Builder(context)
                .setTitle("V" + response.version)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    private static void answer() {
        final UmengUpdateListener listener = updateListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onUpdateReturned(UpdateStatus.No, null);
            }
        });
    }
}
