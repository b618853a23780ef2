package com.melbelor.airdetetor.activity;

import com.umeng.update.UmengDownloadListener;

/**
 * The download listener the settings screen installs while it checks for a newer version.
 */
class SettingDownloadListener implements UmengDownloadListener {
    final SettingActivity activity;

    SettingDownloadListener(SettingActivity activity) {
        this.activity = activity;
    }
}
