/*
 * Top-bar handler for the measuring screen: back does nothing, and the button starts the bar's
 * animation and a new Bluetooth device scan.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.view.TopLayout.TopLayoutListener;

class PublicTopLayoutListener implements TopLayoutListener {

    final PublicActivityCopy activity;

    PublicTopLayoutListener(PublicActivityCopy publicActivity) {
        activity = publicActivity;
    }

    @Override
    public void onBackpress() {

    }

    @Override
    public void onButtonPress() {
        activity.topLayout.setAnimation(true);
        activity.bluetoothCore.scanBleDevice();
    }

}
