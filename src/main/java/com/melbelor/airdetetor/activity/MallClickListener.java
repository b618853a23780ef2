package com.melbelor.airdetetor.activity;

import android.view.View;

import com.melbelor.airdetetor.utils.HttpAaynClient;

/**
 * The empty device screen's button: fetches the mall address, then opens it.
 */
class MallClickListener implements View.OnClickListener {

    final DeviceManagerActivity activity;

    MallClickListener(DeviceManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HttpAaynClient.getMallUrl(new DeviceMallUrlHandler(this));
    }
}
