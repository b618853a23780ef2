/* Stand-in for the Umeng auto-update SDK (com.umeng.update): checks for a newer version of the
   app. The latest version the update service knows is the system property
   "umeng.update.version"; a check compares it with the installed version (the package manager's
   versionName) and answers the registered listener on the main looper: UpdateStatus.Yes with an
   UpdateResponse carrying that version when it is newer, else UpdateStatus.No. The stand-in shows
   no dialog or download of its own. */
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

    private static UmengUpdateListener updateListener;

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    /** No download starts here, so the listener is never called. */
    public static void setDownloadListener(UmengDownloadListener listener) {
    }

    /** The stand-in shows no dialog of its own. */
    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateUIStyle(int style) {
    }

    /** The automatic check at start. */
    public static void update(Context context) {
        answer(context);
    }

    /** The check the user asks for. */
    public static void forceUpdate(Context context) {
        answer(context);
    }

    public static void showUpdateDialog(Context context, UpdateResponse response) {
        new AlertDialog.Builder(context)
                .setTitle("V" + response.version)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    private static void answer(Context context) {
        final UmengUpdateListener listener = updateListener;
        if (listener == null) {
            return;
        }
        final UpdateResponse response = new UpdateResponse();
        response.version = System.getProperty("umeng.update.version");
        String installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            installed = "0";
        }
        final boolean newer = response.version != null && compare(response.version, installed) > 0;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onUpdateReturned(newer ? UpdateStatus.Yes : UpdateStatus.No, newer ? response : null);
            }
        });
    }

    /** Dotted versions compared part by part as numbers ("1.10" is newer than "1.9"); a missing part is 0. */
    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
