package com.melbelor.airdetetor.application;

import com.umeng.update.UmengDownloadListener;

/**
 * The app-wide listener for the download of a newer version, installed by MyAPP.
 */
class UpdateDownloadListener implements UmengDownloadListener {
    final MyAPP app;

    UpdateDownloadListener(MyAPP app) {
        this.app = app;
    }
}
